package com.example.ai.gallery.ui.activities

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.category.CategoryFragment
import app.category.ToolsFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import app.ads.InterstitialAdManager
import app.drive.model.GalleryModel
import app.prefs.AppLockPrefs
import app.prefs.GalleryPrefs
import app.ads.NativeAdLoader
import app.binding.AdViewsBinding
import app.ui.handlers.ActionClickListener
import app.ui.handlers.AdStateListener
import app.ui.handlers.DialogExitClickListener
import app.ui.handlers.DismissDialogClickListener
import app.ui.handlers.AdCallbackListener
import app.ui.handlers.AppUpdateInfoHandler
import app.ui.handlers.DialogClickListener
import app.ui.handlers.ForwardingSuccessListener
import app.ui.handlers.GalleryClickDispatcher
import app.ui.handlers.MainAdFlagListener
import app.ui.handlers.MainNavClickListener
import app.ui.handlers.MainTabPageListener
import app.ui.handlers.MoveDeleteDoneRunnable
import app.ui.handlers.NavigationClickListener
import app.ui.handlers.OpenVaultRunnable
import app.ui.handlers.PasscodeCallback
import app.ui.handlers.ToolClickListener
import app.ui.handlers.ToolsClickListener
import app.ui.handlers.VaultActionClickListener
import app.ui.handlers.startButtonCountdown
import app.ads.inapp.MultiClickListener
import callbacks.FolderSheetListener
import com.ai.gallery.photos.image.R
import com.example.ai.gallery.photoeditor.BaseActivity
import com.example.ai.gallery.ui.fragments.AlbumFragment
import com.example.ai.gallery.ui.fragments.HomeFragment
import com.example.ai.gallery.utils.CustomViewPager
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import app.dialogs.FileCopier2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import vault.dialogs.PasswordDialogFragment

/**
 * The main screen: a pager of four tabs (photos, albums, tools, AI categories) under a top bar with
 * the overflow menu, premium, vault and collage buttons, and a selection bar for the photos tab.
 */
class MainActivity : BaseActivity(), PasscodeCallback, FolderSheetListener {

    /** The type of the static Companion/companion fields that the callers read. */
    class Companion

    /** What the photos tab does for the selection bar and the dialogs that change files. */
    interface SelectionHandler {
        /** Drops the moved or deleted items from the tab. */
        fun selectItems(selectedList: ArrayList<GalleryModel>)
        fun clearSelections()
        fun isAllSelected(list: ArrayList<GalleryModel>): Boolean
        fun notifyDataChanged()
        /** The select-all toggle. */
        fun deselectItems(list: ArrayList<GalleryModel>)
    }

    companion object Statics {
        @JvmField val Companion = MainActivity.Companion()
        @JvmField val companion = Companion
        @JvmField var selectionMode = false
        @JvmField var isAdPending = false
        @JvmField var isAdLoaded = false
        @JvmField var isSubscribed = false
        @JvmField var folderCreated = false
        @JvmField var menuActionPending = false
        @JvmField var selectionMenuFlag = false
        /** The PIN dialog in front of the vault; closed once the vault opens. */
        @JvmField var vaultDialog: PasswordDialogFragment? = null
        @JvmField var interstitial: InterstitialAdManager? = null

        /** Shows the interstitial that was loaded for the tab change, if there is one. */
        @JvmStatic
        fun showInterstitialAd(activity: MainActivity) {
            val ad = interstitial
            if (ad != null && ad.isAdLoaded()) {
                ad.showAd(activity, null)
            }
            interstitial = null
        }
    }

    @JvmField var selectionPhotoList: SelectionHandler? = null
    @JvmField var selectedModels = ArrayList<GalleryModel>()
    @JvmField var selectedItems = ArrayList<GalleryModel>()
    lateinit var selectAll: ImageView
    lateinit var selected: TextView
    @JvmField var operationType = 0
    lateinit var cacheHelper: AppLockPrefs
    lateinit var appUpdateManager: AppUpdateManager
    @JvmField var legacyRequestCode = 101
    @JvmField var isAdFinished = false
    lateinit var photosTab: TextView
    lateinit var albumTab: TextView
    lateinit var toolsTab: TextView
    lateinit var categoryTab: TextView
    lateinit var viewPager: CustomViewPager
    private val tabListener = MainTabPageListener(this)
    lateinit var sharePrefs: GalleryPrefs
    lateinit var selectionBar: View
    lateinit var bannerArea: FrameLayout
    private lateinit var analytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        sharePrefs = GalleryPrefs(this)
        // The first run ends on reaching the main screen (the paywall closed at the guide's end
        // reads it to open this screen): later starts go from the splash straight here.
        sharePrefs.prefs.edit().putBoolean("IS_FIRST_RUN", false).apply()
        cacheHelper = AppLockPrefs(this)
        analytics = FirebaseAnalytics.getInstance(this)
        isSubscribed = sharePrefs.isSubscribed()

        photosTab = findViewById(R.id.photosTab)
        albumTab = findViewById(R.id.albumTab)
        toolsTab = findViewById(R.id.toolsTab)
        categoryTab = findViewById(R.id.categoryTab)
        selectAll = findViewById(R.id.selectAll)
        selected = findViewById(R.id.selected)
        selectionBar = findViewById(R.id.selectionBar)
        bannerArea = findViewById(R.id.bannerArea)
        viewPager = findViewById(R.id.viewPager)
        viewPager.adapter = TabsAdapter(supportFragmentManager)
        viewPager.offscreenPageLimit = 3
        viewPager.addOnPageChangeListener(tabListener)

        photosTab.setOnClickListener(MultiClickListener(this, 1))
        albumTab.setOnClickListener(ToolClickListener(this, 0))
        toolsTab.setOnClickListener(MainNavClickListener(this, 0))
        categoryTab.setOnClickListener(ToolsClickListener(this, 0))
        findViewById<View>(R.id.btnMenu).setOnClickListener(ActionClickListener(this, 0))
        findViewById<View>(R.id.animationInApp).setOnClickListener(GalleryClickDispatcher(this, 0))
        findViewById<View>(R.id.LockerMainScreen).setOnClickListener(DialogClickListener(this, 0))
        findViewById<View>(R.id.collageTab).setOnClickListener(NavigationClickListener(this, 0))
        findViewById<View>(R.id.cancelSelected).setOnClickListener(VaultActionClickListener(this, 0))
        selectAll.setOnClickListener(dialogs.ActionClickListener(this, 1))
        findViewById<View>(R.id.shareSelected).setOnClickListener(dialogs.DialogActionClickListener(this, 1))
        findViewById<View>(R.id.hideSelected).setOnClickListener(dialogs.DialogActionClickListener2(this, 1))
        findViewById<View>(R.id.deleteSelected).setOnClickListener(dialogs.MultiActionClickListener(this, 1))
        findViewById<View>(R.id.moreSelected).setOnClickListener(app.ui.handlers.MultiActionClickListener(this, 0))
        navigateToTab(0)

        appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager.appUpdateInfo.addOnSuccessListener(ForwardingSuccessListener(AppUpdateInfoHandler(this), 0))
        setupBannerAd()
    }

    /** The four tabs, in the order the tab bar and navigateToTab number them. */
    inner class TabsAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = 4

        override fun getItem(position: Int): Fragment = when (position) {
            0 -> HomeFragment()
            1 -> AlbumFragment()
            2 -> ToolsFragment()
            else -> CategoryFragment()
        }
    }

    /** The pager tells the tab bar of a page change; a tab already shown is recoloured here. */
    fun navigateToTab(tab: Int) {
        if (viewPager.currentItem == tab) {
            tabListener.onPageSelected(tab)
        } else {
            viewPager.setCurrentItem(tab, false)
        }
    }

    /**
     * Moves to the tab; for a free user with the bottom-button interstitial on, loads one, waits
     * (up to 16 one-second tries) until MainAdFlagListener reports the load finished, then shows it
     * through AdCallbackListener.
     */
    fun startAdCheckCoroutine(tab: Int) {
        navigateToTab(tab)
        if (sharePrefs.isSubscribed() || !sharePrefs.isShowAllAdsEnabled() ||
            !sharePrefs.prefs.getBoolean("Bottom_buttons_interstitial_enable", true)) {
            return
        }
        val ad = InterstitialAdManager()
        interstitial = ad
        ad.loadAd(this, sharePrefs.prefs.getString("Bottom_buttons_interstitial_ad_unit", getString(R.string.interstitial_admob)),
            sharePrefs.isSubscribed(), true, app.dialogs.NetworkKt.isNetworkAvailable(this), MainAdFlagListener(this))
        lifecycleScope.launch {
            var tries = 0
            while (!isAdFinished && tries++ < 16) delay(1000)
            ad.showAd(this@MainActivity, AdCallbackListener(this@MainActivity))
        }
    }

    fun logAnalyticsEvent(name: String) {
        analytics.logEvent(name, Bundle())
    }

    fun logEvent(name: String) = logAnalyticsEvent(name)

    fun toggleSelection(model: GalleryModel) {
        if (selectedModels.contains(model)) selectedModels.remove(model) else selectedModels.add(model)
        selectionMode = selectedModels.isNotEmpty()
        selectionBar.visibility = if (selectionMode) View.VISIBLE else View.GONE
        selected.text = selectedModels.size.toString()
    }

    fun clearSelection() {
        selectedModels.clear()
        selectionPhotoList?.clearSelections()
        exitSelectionMode()
    }

    fun exitSelectionMode() {
        selectionMode = false
        selectedModels.clear()
        selectAll.isSelected = false
        selectionBar.visibility = View.GONE
    }

    /** After a copy, move or delete: the photos tab drops what moved, then the dialog closes. */
    fun dismissDialogDelayed(dialog: Dialog, moved: Boolean) {
        selectedItems = ArrayList(selectedModels)
        Handler(Looper.getMainLooper()).postDelayed(MoveDeleteDoneRunnable(this, moved, dialog), 500L)
    }

    fun rateApp() {
        val uri = Uri.parse("market://details?id=$packageName")
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    /** The collapsible banner under the pager, for free users when the remote flags allow it. */
    fun setupBannerAd() {
        if (sharePrefs.isSubscribed() || !sharePrefs.isShowAllAdsEnabled() ||
            !sharePrefs.prefs.getBoolean("Home_screen_banner_ad_enable", true)) {
            bannerArea.visibility = View.GONE
            return
        }
        val adView = com.google.android.gms.ads.AdView(this)
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER)
        adView.adUnitId = sharePrefs.prefs.getString("Home_screen_banner_ad_unit", getString(R.string.adaptive_banner))!!
        bannerArea.removeAllViews()
        bannerArea.addView(adView)
        adView.loadAd(com.google.android.gms.ads.AdRequest.Builder().build())
    }

    override fun onPasscodeSuccess() {
        Handler(Looper.getMainLooper()).post(OpenVaultRunnable(this))
    }

    /** The folder picked for "copy" (operationType 1) or "move" (2) of the selection. */
    override fun onFolderSelected(path: String) {
        val loadingDialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar)
        loadingDialog.requestWindowFeature(1)
        loadingDialog.setContentView(R.layout.loading_layout)
        loadingDialog.setCancelable(false)
        val progressBar = loadingDialog.findViewById<ProgressBar>(R.id.loadingProgress)
        val totalSize = loadingDialog.findViewById<TextView>(R.id.mTotal)
        loadingDialog.findViewById<TextView>(R.id.progressTitle).text = if (operationType == 1) "Copying" else "Moving"
        totalSize.text = "0/" + selectedModels.size
        progressBar.max = selectedModels.size
        loadingDialog.show()
        val copier = FileCopier2(this, selectedModels, progressBar, totalSize,
            loadingDialog.findViewById(R.id.mCurrentProgress), loadingDialog)
        copier.destDir = path
        copier.mode = operationType
        copier.CopyTask().execute()
    }

    /**
     * The exit dialog: stay and leave unlock once the exit native ad has shown or failed
     * (AdStateListener); leave counts down 3-2-1 first. Back during a selection ends the selection.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (selectionMode) {
            clearSelection()
            return
        }
        val views = AdViewsBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(views.root)
        views.outlineButton.setOnClickListener(DismissDialogClickListener(dialog, 0))
        views.filledButton.setOnClickListener(DialogExitClickListener(dialog, this))
        val adListener = AdStateListener(views)
        if (sharePrefs.isSubscribed() || !sharePrefs.isShowAllAdsEnabled() ||
            !sharePrefs.prefs.getBoolean("Exit_native_enable", true)) {
            adListener.onAdLoadFailed("no ads")
        } else {
            NativeAdLoader().load(this, views.adLayout,
                sharePrefs.prefs.getString("Exit_native_ad_unit", getString(R.string.native_large))!!,
                sharePrefs.isSubscribed(), app.dialogs.NetworkKt.isNetworkAvailable(this), 4, adListener)
        }
        dialog.show()
        lifecycleScope.launch { startButtonCountdown(views.filledButton) }
    }
}
