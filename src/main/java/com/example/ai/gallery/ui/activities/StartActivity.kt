package com.example.ai.gallery.ui.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads.InterstitialAdManager
import app.ads.NativeAdLoader
import app.ads.inapp.BillingHelper
import app.ads.inapp.DispatchRunnable
import app.ads.inapp.LifetimeQueryListener
import app.ads.inapp.PriceSyncCallback
import app.binding.ActivityStartBinding
import app.dialogs.LoadingDialog
import app.dialogs.NetworkKt
import app.prefs.GalleryPrefs
import app.ui.handlers.ConsentInfoFailureListener
import app.ui.handlers.RemoteConfigSuccessListener
import app.ui.handlers.StartAdListener
import app.ui.handlers.StartFailureListener
import app.ui.handlers.startTextChanges
import com.ai.gallery.photos.image.R
import com.example.ai.gallery.MainApplication
import com.example.ai.gallery.photoeditor.BaseActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.launch

/**
 * The launcher screen: asks for ad consent, fetches the remote config (RemoteConfigSuccessListener
 * copies it into the prefs three seconds later), shows the splash ad, then opens the language
 * screen on the first run and the main screen after that.
 */
class StartActivity : BaseActivity() {

    companion object {
        /** How far the start has got: 0 waiting for consent, 1 config requested. */
        @JvmField var state = 0
    }

    lateinit var binding: ActivityStartBinding
    lateinit var sharePrefs: GalleryPrefs
    lateinit var mFirebaseRemoteConfig: FirebaseRemoteConfig
    lateinit var handler: Handler
    lateinit var consentInformation: ConsentInformation
    @JvmField var adsHandled = false
    @JvmField var adLoaded = false
    @JvmField val nativeAdLoader: Lazy<NativeAdLoader> = lazy { NativeAdLoader() }
    private val splashInterstitial: InterstitialAdManager by lazy { InterstitialAdManager() }
    @JvmField var isTextChanging = false
    @JvmField var texts: List<String> = emptyList()
    @JvmField var textIndex = 0
    private var loadingDialog: LoadingDialog? = null
    private var moved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sharePrefs = GalleryPrefs(this)
        // The paywall's prices: the three plans (DispatchRunnable kind 0) and the lifetime product.
        val billingHelper = BillingHelper()
        billingHelper.context = applicationContext
        DispatchRunnable(billingHelper, applicationContext, 0).run()
        billingHelper.billingClient.startConnection(LifetimeQueryListener(billingHelper, applicationContext))
        texts = resources.getStringArray(R.array.start_texts).toList()
        isTextChanging = true
        lifecycleScope.launch { startTextChanges() }

        state = 0
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(this, ConsentRequestParameters.Builder().build(),
            PriceSyncCallback(this, 1), ConsentInfoFailureListener(this))
        if (consentInformation.canRequestAds()) {
            proceedToMain()
        }
    }

    /** Once consent allows ads: start the ad SDK and fetch the remote config. */
    fun proceedToMain() {
        if (state != 0) return
        state = 1
        MobileAds.initialize(this)
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        mFirebaseRemoteConfig.fetch(3600L)
            .addOnSuccessListener(RemoteConfigSuccessListener(this))
            .addOnFailureListener(StartFailureListener(this))
    }

    fun getAdHelper(): InterstitialAdManager = splashInterstitial

    /** Without a fetched config the prefs keep what they hold (their readers' defaults). */
    fun useDefaults() {
        adsHandled = true
    }

    fun openNextScreen() = openLanguageSelection()

    /** The splash interstitial, for free users when the remote flags allow it. */
    fun showSplashAd() {
        if (sharePrefs.isSubscribed() || !sharePrefs.isShowAllAdsEnabled() || !sharePrefs.isSplashInterstitialAdEnabled()) {
            return
        }
        val dialog = LoadingDialog(this)
        loadingDialog = dialog
        dialog.show()
        splashInterstitial.loadAd(this, sharePrefs.prefs.getString("Splash_interstitial_ad_unit", getString(R.string.interstitial_admob)),
            sharePrefs.isSubscribed(), sharePrefs.isSplashInterstitialAdEnabled(), NetworkKt.isNetworkAvailable(this),
            StartAdListener(this, dialog))
    }

    fun hideLoading() {
        isTextChanging = false
        binding.textView.visibility = View.GONE
    }

    fun startHomeActivity() = openLanguageSelection()

    fun openHomeWithoutSplash() = openLanguageSelection()

    /** The language screen on the first run, the main screen after that. */
    fun openLanguageSelection() {
        if (sharePrefs.isFirstRun()) {
            moveTo(SelectLanguageActivity::class.java)
        } else {
            openMainActivity()
        }
        // The first app-open ad; AppOpenManager shows it when the user comes back to the app.
        (application as MainApplication).appOpenManager.loadAd()
        finishSplash()
    }

    fun openMainActivity() = moveTo(MainActivity::class.java)

    fun finishSplash() {
        isTextChanging = false
        finish()
    }

    private fun moveTo(screen: Class<*>) {
        if (moved) return
        moved = true
        startActivity(Intent(this, screen))
    }
}
