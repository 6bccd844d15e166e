/*
 * Waits for the owner's ad by checking adLoaded once a second for at most 16 checks, showing the
 * loading dialog while it waits. Afterwards it dismisses the loading dialog only if the scope is
 * still active, calls dismissAndContinue on the dialog in both cases, and shows the interstitial
 * only if the ad loaded.
 */
package app.ads.inapp

import android.app.Dialog
import app.dialogs.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class AdCheckCoroutine(
    private val owner: PremiumDialog,
    private val loadingDialog: LoadingDialog,
    private val dialog: Dialog
) {

    suspend fun run(scope: CoroutineScope) {
        // Wait up to 16 seconds for the ad to load, showing the loading dialog meanwhile
        var attempt = 0
        while (!owner.adLoaded && attempt < 16) {
            if (scope.isActive) loadingDialog.show()
            delay(1000)
            attempt++
        }
        val isStillActive = scope.isActive
        val loaded = owner.adLoaded
        if (loaded) {
            if (isStillActive)
                loadingDialog.dismiss()
            owner.dismissAndContinue(dialog)
            owner.interstitialAd.showAd(owner.activity, null)
        } else {
            if (isStillActive)
                loadingDialog.dismiss()
            owner.dismissAndContinue(dialog)
        }
    }
}
