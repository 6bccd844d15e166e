/*
 * Keeps a loading dialog up while waiting at most 16 one-second steps for open_language. It then
 * dismisses the dialog and opens MainActivity, calling helper.showAd only if the flag became true.
 */
package app.ui.handlers

import com.example.ai.gallery.ui.activities.SelectLanguageActivity
import kotlinx.coroutines.delay
import app.dialogs.LoadingDialog

suspend fun SelectLanguageActivity.startAdCheckCoroutine(loadingDialog: LoadingDialog) {
    val start = 0
    val end = 16
    // Polls open_language once a second for at most 16 seconds.
    for (i in start until end) {
        if (open_language) break
        loadingDialog.show()
        delay(1000)
    }
    loadingDialog.dismiss()
    if (open_language) {
        openMainActivity()
        helper.showAd(this, null)
    } else {
        openMainActivity()
    }
}
