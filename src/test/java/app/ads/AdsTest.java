package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.example.ai.gallery.MainApplication;
import com.example.ai.gallery.ads.AppOpenManager;
import com.example.ai.gallery.stubs.MediaStoreProvider;
import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.SelectLanguageActivity;
import com.example.ai.gallery.ui.activities.StartActivity;
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecycleBinActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.dialogs.VaultPaths;

/** Ads in the app's screens: shown to a free user, skipped for a premium one or when the remote flags turn them off. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void pref(String key, boolean value) {
        app().getSharedPreferences("AI_GALLERY_PREF", 0).edit().putBoolean(key, value).commit();
    }

    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** The remote config as the console publishes it; the splash fetches and activates it. */
    private static void remoteFlags(String... trueKeys) {
        Map<String, Object> values = new HashMap<>();
        for (String key : trueKeys) {
            values.put(key, true);
        }
        FirebaseRemoteConfig.publish(values);
    }

    @Before
    public void setUp() {
        MediaStoreProvider.register(app());
        // a fresh process: no app-open ad shown yet
        AppOpenManager.isFirstLoad = true;
        AppOpenManager.isRetryAllowed = true;
        AppOpenManager.isShowingAd = false;
    }

    @After
    public void tearDown() {
        FirebaseRemoteConfig.publish(Collections.emptyMap());
        // the process lifecycle owner outlives this test's application: detach its manager
        AppOpenManager manager = ((MainApplication) app()).appOpenManager;
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(manager);
        manager.appOpenAd = null;
        setUp();
    }

    private static int adViews(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return 1;
        }
        int n = 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                n += adViews(group.getChildAt(i), type);
            }
        }
        return n;
    }

    /** The recycle bin (one file in it) and its collapsible banner frame after the load. */
    private static FrameLayout recycleBinBanner() throws IOException {
        File bin = new File(VaultPaths.RECYCLE_BIN_PATH);
        assertTrue(bin.isDirectory() || bin.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(bin, "photo.jpg"))) {
            out.write(new byte[]{1, 2, 3});
        }
        ActivityController<RecycleBinActivity> c = Robolectric.buildActivity(RecycleBinActivity.class).setup();
        idle(Duration.ofSeconds(1));
        return c.get().frameLayout;
    }

    @Test
    public void collapsibleBannerShowsForAFreeUserOnly() throws IOException {
        FrameLayout free = recycleBinBanner();
        assertEquals(View.VISIBLE, free.getVisibility());
        assertEquals(1, adViews(free, AdView.class));

        pref("IS_SUBSCRIBED", true);
        FrameLayout premium = recycleBinBanner();
        assertEquals(View.GONE, premium.getVisibility());
        assertEquals(0, adViews(premium, AdView.class));

        pref("IS_SUBSCRIBED", false);
        pref("AI_GALLERY_SHOW_ALL_ADS", false);
        FrameLayout adsOff = recycleBinBanner();
        assertEquals(View.GONE, adsOff.getVisibility());
        assertEquals(0, adViews(adsOff, AdView.class));
    }

    @Test
    public void languageScreenNativeAdShowsForAFreeUserOnly() {
        SelectLanguageActivity free = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        idle(Duration.ofSeconds(1));
        FrameLayout freeArea = free.findViewById(R.id.nativeAdArea);
        assertEquals(1, adViews(freeArea, NativeAdView.class));
        assertEquals(View.VISIBLE, freeArea.getVisibility());

        pref("IS_SUBSCRIBED", true);
        SelectLanguageActivity premium = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        idle(Duration.ofSeconds(1));
        assertEquals(0, adViews(premium.findViewById(R.id.nativeAdArea), NativeAdView.class));
        assertEquals(View.GONE, premium.adLayout.getVisibility());
    }

    /**
     * Taps the main screen's Photos tab twice (the second tap goes through startAdCheckCoroutine);
     * returns the interstitial that tap loaded, or null, and the loads counted meanwhile.
     */
    private static InterstitialAdManager secondPhotosTap(int[] loads) {
        MainApplication.clickCount = 0;
        MainActivity.interstitial = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(Duration.ofSeconds(1));
        int before = MainApplication.loadedAdCount;
        main.getPhotosTab().performClick();
        main.getPhotosTab().performClick();
        InterstitialAdManager ad = MainActivity.interstitial;
        idle(Duration.ofSeconds(2));
        loads[0] = MainApplication.loadedAdCount - before;
        return ad;
    }

    @Test
    public void bottomTabInterstitialShowsForAFreeUserOnly() {
        int[] loads = new int[1];
        InterstitialAdManager free = secondPhotosTap(loads);
        assertNotNull(free);
        assertEquals(1, loads[0]);
        // showing drops the held ad; one loaded and never shown stays held
        assertFalse("the loaded interstitial is not shown", free.isAdLoaded());

        pref("IS_SUBSCRIBED", true);
        assertNull(secondPhotosTap(loads));
        pref("IS_SUBSCRIBED", false);
        pref("Bottom_buttons_interstitial_enable", false);
        assertNull(secondPhotosTap(loads));
        assertEquals(0, loads[0]);
    }

    /** Runs the splash from the launcher intent until it moves on; returns it. */
    private static StartActivity runSplash() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        StartActivity splash = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        idle(Duration.ofSeconds(4));
        return splash;
    }

    @Test
    public void splashNativeAdShowsForAFreeUserOnly() {
        remoteFlags("AI_GALLERY_SHOW_ALL_ADS", "Splash_native_ad_enable");
        StartActivity free = runSplash();
        assertEquals(1, adViews(free.binding.nativeAdArea, NativeAdView.class));
        assertNotNull(shadowOf(free).getNextStartedActivity());

        pref("IS_SUBSCRIBED", true);
        StartActivity premium = runSplash();
        assertEquals(View.GONE, premium.binding.nativeAdArea.getVisibility());
        assertEquals(0, adViews(premium.binding.nativeAdArea, NativeAdView.class));
        assertNotNull(shadowOf(premium).getNextStartedActivity());
    }

    /**
     * The app comes back to the front with another activity: the process lifecycle's ON_START
     * reaches the manager (called here, since the process lifecycle owner outlives each test's
     * application and counts activities earlier tests left started).
     */
    private static void leaveAndReturn() {
        idle(Duration.ofSeconds(2));
        Robolectric.buildActivity(Activity.class).setup();
        ((MainApplication) app()).appOpenManager.onStart();
        idle(Duration.ofSeconds(1));
    }

    @Test
    public void appOpenAdLoadsAtStartAndShowsOnReturnForAFreeUser() {
        remoteFlags("AI_GALLERY_SHOW_ALL_ADS", "App_open_ad_enable");
        runSplash();
        MainApplication application = (MainApplication) app();
        AppOpenAd loaded = application.appOpenManager.appOpenAd;
        assertNotNull("the start loads no app-open ad", loaded);

        leaveAndReturn();
        // shown and dismissed (AppOpenAdCallback drops it), then the next one is loaded
        assertNotSame(loaded, application.appOpenManager.appOpenAd);
        assertNotNull(application.appOpenManager.appOpenAd);
    }

    @Test
    public void appOpenAdIsSkippedForAPremiumUserAndWhenTheFlagIsOff() {
        MainApplication application = (MainApplication) app();
        remoteFlags("AI_GALLERY_SHOW_ALL_ADS", "App_open_ad_enable");
        pref("IS_SUBSCRIBED", true);
        runSplash();
        leaveAndReturn();
        assertNull(application.appOpenManager.appOpenAd);

        pref("IS_SUBSCRIBED", false);
        remoteFlags("AI_GALLERY_SHOW_ALL_ADS");
        runSplash();
        leaveAndReturn();
        assertNull(application.appOpenManager.appOpenAd);
    }
}
