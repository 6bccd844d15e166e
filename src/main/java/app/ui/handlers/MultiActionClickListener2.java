/*
 * Handles three different button taps, chosen by the action code. Action 0 applies and saves the
 * language picked on SelectLanguageActivity, then opens the user guide, an interstitial ad or the
 * main screen. Action 1 opens recovery results for subscribers and a premium dialog for everyone
 * else. Any other value pauses audio in AudioVaultListActivity and swaps its play and pause
 * buttons. Each case casts the target to its own activity type, so a mismatched action and target
 * throws ClassCastException. Fields read through the late-initialisation checks throw if they were
 * never assigned.
 */
package app.ui.handlers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.photoeditor.BaseActivity;
import com.example.ai.gallery.ui.activities.SelectLanguageActivity;
import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveryActionActivity;
import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveryActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AudioVaultListActivity;
import com.example.ai.gallery.ui.onBoarding.UserGuideActivity;

import app.ads.InterstitialAdManager;
import app.ads.inapp.PremiumDialog;
import app.dialogs.LoadingDialog;
import app.dialogs.NetworkKt;
import app.drive.model.AlbumInfo;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;
import java.util.Locale;

public final class MultiActionClickListener2 implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * The target is accepted only as a BaseActivity and stored as an Object; each case casts it to
     * its concrete activity.
     */
    public MultiActionClickListener2(BaseActivity activity, int action) {
        this.action = action;
        this.target = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SelectLanguageActivity selectLanguageActivity = (SelectLanguageActivity) this.target;
                // selectedLang is static, so the index is shared by every SelectLanguageActivity
                // instance. It must fall within arrayList, or get throws
                // IndexOutOfBoundsException.
                int position = SelectLanguageActivity.selectedLang;
                Intrinsics.checkNotNullParameter(selectLanguageActivity, "this$0");
                ArrayList<AlbumInfo> arrayList = selectLanguageActivity.arrayList;
                if (arrayList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayList");
                    throw null;
                }
                // In this list, albumPath is used as the locale code and albumName as the display
                // name that is saved to preferences.
                String languageCode = arrayList.get(position).albumPath;
                ArrayList<AlbumInfo> arrayList2 = selectLanguageActivity.arrayList;
                if (arrayList2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayList");
                    throw null;
                }
                String languageName = arrayList2.get(position).albumName;
                Intrinsics.checkNotNullExpressionValue(languageCode, "selectedLanguage");
                // For a code such as fr, this sets the process default locale and updates this
                // activity's resources so that they resolve French strings.
                Locale locale = new Locale(languageCode);
                Locale.setDefault(locale);
                Resources resources = selectLanguageActivity.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                Configuration configuration = resources.getConfiguration();
                Intrinsics.checkNotNullExpressionValue(configuration, "resources.configuration");
                configuration.setLocale(locale);
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                SharedPreferences sharedPreferences = selectLanguageActivity.prefs;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("languagePreferences");
                    throw null;
                }
                // The list index is saved under language and the display name under
                // languageselected in the activity's prefs. The code is saved under
                // SELECTED_LANGUAGE in AI_GALLERY_PREF. apply writes to disk asynchronously.
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putInt("language", position);
                edit.putString("languageselected", languageName);
                edit.apply();
                SharedPreferences prefs = selectLanguageActivity.getSharedPreferences("AI_GALLERY_PREF", 0);
                prefs.edit().putString("SELECTED_LANGUAGE", languageCode).apply();
                // IS_FIRST_RUN defaults to true when it is missing, so a fresh install goes to the
                // user guide with no ad. This branch does not clear the flag.
                if (prefs.getBoolean("IS_FIRST_RUN", true)) {
                    selectLanguageActivity.startActivity(new Intent(view.getContext(), UserGuideActivity.class));
                    return;
                } else if (prefs.getBoolean("Language_Interstitial_ad_enable", true) && prefs.getBoolean("AI_GALLERY_SHOW_ALL_ADS", true) && !prefs.getBoolean("IS_SUBSCRIBED", false) && NetworkKt.isNetworkAvailable(selectLanguageActivity) && !prefs.getBoolean("IS_FIRST_RUN", true)) {
                    InterstitialAdManager adManager = selectLanguageActivity.getHelper();
                    // When an ad is already loaded, open_language is set here. Otherwise loadAd
                    // is called, and LanguageAdListener sets the flag once the ad loads or fails.
                    if (adManager.isAdLoaded()) {
                        selectLanguageActivity.open_language = true;
                    } else {
                        InterstitialAdManager helper = selectLanguageActivity.getHelper();
                        // The ad unit comes from the stored Language_Interstitial_ad_unit value,
                        // falling back to the bundled string resource when none is stored.
                        String string = selectLanguageActivity.getSharedPreferences("AI_GALLERY_PREF", 0).getString("Language_Interstitial_ad_unit", selectLanguageActivity.getString(R.string.Language_Interstitial_ad_unit));
                        Intrinsics.checkNotNullExpressionValue(string, "SharePrefs(this).languageInterstitialAdUnit");
                        // The subscription, enable flag and network state are read again here
                        // rather than reusing the values tested above.
                        helper.loadAd(selectLanguageActivity, string, selectLanguageActivity.getSharedPreferences("AI_GALLERY_PREF", 0).getBoolean("IS_SUBSCRIBED", false), selectLanguageActivity.getSharedPreferences("AI_GALLERY_PREF", 0).getBoolean("Language_Interstitial_ad_enable", true), NetworkKt.isNetworkAvailable(selectLanguageActivity), new LanguageAdListener(selectLanguageActivity));
                    }
                    // Both ad paths reach this point, whether the ad was already loaded or is
                    // still loading.
                    LoadingDialog loadingDialog = new LoadingDialog(selectLanguageActivity);
                    // The task runs in the activity's lifecycle scope, so it is cancelled if the
                    // activity is destroyed. It receives the loading dialog.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(selectLanguageActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LanguageAdLoadingTask(selectLanguageActivity, loadingDialog));
                    return;
                } else {
                    // If any of the ad conditions fails, the ad is skipped and the main screen
                    // opens at once.
                    selectLanguageActivity.openMainActivity();
                    return;
                }
            case 1:
                RecoveryActivity recoveryActivity = (RecoveryActivity) this.target;
                Intrinsics.checkNotNullParameter(recoveryActivity, "this$0");
                // IS_SUBSCRIBED defaults to false, so users with no stored value see the premium
                // dialog instead of the results.
                if (!recoveryActivity.getSharedPreferences("AI_GALLERY_PREF", 0).getBoolean("IS_SUBSCRIBED", false)) {
                    new PremiumDialog(recoveryActivity, recoveryActivity, recoveryActivity);
                    return;
                }
                // The static flag is cleared before the results screen opens and stays false after
                // this handler returns.
                RecoveryActivity.refreshNeeded = false;
                Intent intent = new Intent(recoveryActivity, RecoveryActionActivity.class);
                // mediaType must be assigned before this tap; if either read finds it null, the
                // method throws before any activity starts.
                String which = recoveryActivity.mediaType;
                if (which != null) {
                    intent.putExtra("which", which);
                    // The toolbar extra is Scanned followed by the media type, so Photos becomes
                    // Scanned Photos.
                    StringBuilder builder = new StringBuilder().append("Scanned ");
                    String scannedWhich = recoveryActivity.mediaType;
                    if (scannedWhich != null) {
                        intent.putExtra("toolbar", builder.append(scannedWhich).toString());
                        recoveryActivity.startActivity(intent);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("which");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("which");
                throw null;
            default:
                // Every action value other than 0 and 1 ends up here, not only 2.
                AudioVaultListActivity audioVaultListActivity = (AudioVaultListActivity) this.target;
                Intrinsics.checkNotNullParameter(audioVaultListActivity, "this$0");
                MediaPlayer mediaPlayer = audioVaultListActivity.mediaPlayer;
                if (mediaPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPlayer");
                    throw null;
                }
                // Pausing keeps the player's current position, unlike stopping it.
                mediaPlayer.pause();
                ImageView imageView = audioVaultListActivity.btnPlay;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnPlay");
                    throw null;
                }
                // Showing play and removing pause with GONE leaves only the play control visible
                // once playback has halted.
                imageView.setVisibility(View.VISIBLE);
                ImageView imageView2 = audioVaultListActivity.btnPause;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnPause");
                    throw null;
                }
                imageView2.setVisibility(View.GONE);
                return;
        }
    }
}
