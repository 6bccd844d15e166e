package editorcallbacks

import app.ads.AdCallback
import app.dialogs.LoadingDialog
import com.example.ai.gallery.videoeditor.ui.VideoEditorActivity
import kotlinx.coroutines.delay

/**
 * Launched by VideoEditorActivity.showAdThenOpen with the loading dialog up: waits up to 16 s for
 * the interstitial, closes the dialog, shows the ad if it came and then opens the save screen.
 */
class ShowAdThenOpenTask(
    private val activity: VideoEditorActivity,
    private val dialog: LoadingDialog,
    private val path: String
) {
    suspend fun run() {
        var attempt = 0
        var adLoaded: Boolean

        // Poll once per second, for at most 16 seconds, until the ad is ready.
        while (true) {
            adLoaded = activity.adReady || activity.getAdManager().isAdLoaded()
            if (adLoaded || attempt >= 16) break
            delay(1000L)
            attempt++
        }

        dialog.dismiss()
        if (adLoaded) {
            // The save screen opens once the ad is closed (or could not be shown).
            activity.adReady = false
            activity.getAdManager().showAd(activity, object : AdCallback {
                override fun onAdDismissed() {
                    activity.openSaveScreen(path)
                }

                override fun onAdFailed() {
                    activity.openSaveScreen(path)
                }
            })
        } else {
            activity.openSaveScreen(path)
        }
    }
}
