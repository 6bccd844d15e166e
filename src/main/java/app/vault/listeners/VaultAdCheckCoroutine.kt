/*
 * Waits for the vault screen's ad to load, then dismisses the loading dialog and resumes the vault
 * flow, showing the ad only if it became ready.
 */
package app.vault.listeners

import com.example.ai.gallery.ui.activities.tools.vault.activities.AddMediaToVault
import app.dialogs.LoadingDialog
import kotlinx.coroutines.delay

object VaultAdCheckCoroutine {
    suspend fun run(vault: AddMediaToVault, dialog: LoadingDialog) {
        var attempt = 0
        var adShown = false

        // Poll once per second, for at most 16 seconds, until the ad is ready.
        while (true) {
            // The ad is checked before each delay, so an ad that is already loaded skips waiting;
            // an ad that never loads gets 17 checks.
            adShown = vault.isAdLoaded
            if (adShown || attempt >= 16) break
            delay(1000L)
            attempt++
        }

        dialog.dismiss()

       // continueAfterAdCheck runs in both branches, and before showAd.
       if (adShown) {
           vault.continueAfterAdCheck()
           vault.adManager().showAd(vault,null)

       } else {
            vault.continueAfterAdCheck()
        }
    }
}
