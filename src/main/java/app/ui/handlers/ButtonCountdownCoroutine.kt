/*
 * Counts a button's label down 3, 2, 1, one second apart, then sets the leave string, so the final
 * label appears after three seconds.
 */
package app.ui.handlers

import android.widget.Button
import com.ai.gallery.photos.image.R
import com.example.ai.gallery.ui.activities.MainActivity
import kotlinx.coroutines.delay
import java.util.Locale

suspend fun MainActivity.startButtonCountdown(
    button: Button
) {
    val time = 3
    for (i in time downTo 1) {
        button.text = String.format(Locale.getDefault(), "%d", i)
        delay(1000L)
    }

    button.text = getString(R.string.leave)
}
