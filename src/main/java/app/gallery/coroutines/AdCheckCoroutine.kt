/*
 * Polls the activity's bannerLoaded flag until it is true or 16 one-second delays have passed,
 * then dismisses the loading dialog. Only when the flag became true does it ask the bin cache to
 * show an ad.
 */
package app.gallery.coroutines

import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecycleBinActivity
import app.dialogs.LoadingDialog
import kotlinx.coroutines.delay

class AdCheckCoroutine(
    private val activity: RecycleBinActivity,
    private val progressDialog: LoadingDialog
) {

    suspend fun run() {
        var i = 0
        // Waits up to 16 seconds, checking once per second
        var loaded = activity.bannerLoaded
        while (!loaded && i < 16) {
            delay(1000L)
            i++
            loaded = activity.bannerLoaded
        }

        // The dialog is dismissed on both paths, so it never outlives this call.
        if (loaded) {
            progressDialog.dismiss()
            activity.getBinCache().showAd(activity, null)
        } else {
            progressDialog.dismiss()
        }
    }
}
