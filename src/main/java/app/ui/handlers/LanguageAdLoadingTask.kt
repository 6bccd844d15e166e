package app.ui.handlers

import app.dialogs.LoadingDialog
import com.example.ai.gallery.ui.activities.SelectLanguageActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The block MultiActionClickListener2 launches on the language screen's lifecycle scope after the
 * language interstitial is requested: it runs startAdCheckCoroutine (AdCheckCoroutine.kt), which
 * waits for the ad with the loading dialog up and then opens the main screen.
 */
class LanguageAdLoadingTask(
    private val activity: SelectLanguageActivity,
    private val loadingDialog: LoadingDialog
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.startAdCheckCoroutine(loadingDialog)
    }
}
