package gallery.ui.handlers

import android.content.Intent
import com.example.ai.gallery.ui.activities.photos.SaveAndShareActivity
import com.example.ai.gallery.ui.activities.tools.collage.CollageActivity
import app.dialogs.LoadingDialog
import kotlinx.coroutines.delay

// After a collage is saved: waits for the interstitial (CollageActivity.adShown), then opens
// SaveAndShareActivity with the saved file's path and closes the collage.
class SaveAndShareCoroutine(
    private val activity: CollageActivity,
    private val loadingDialog: LoadingDialog,
    private val path: String
) {

    suspend fun run() {
        var i = 0
        // Waits up to 16 seconds, checking once per second, until the ad has loaded or failed.
        var ready = activity.adShown
        while (!ready && i < 16) {
            delay(1000L)
            i++
            ready = activity.adShown
        }

        loadingDialog.dismiss()
        val intent = Intent(activity, SaveAndShareActivity::class.java)
        intent.putExtra("path", path)
        activity.startActivity(intent)
        // The ad is shown over the share screen, before the collage finishes.
        if (ready) {
            activity.getAdManager().showAd(activity, null)
        }
        activity.finish()
    }
}
