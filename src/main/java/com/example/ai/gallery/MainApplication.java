package com.example.ai.gallery;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.billingclient.api.BillingClient;
import com.example.ai.gallery.ads.AppOpenManager;

import java.util.ArrayList;

import app.fcm.FcmSetupCoroutine;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import app.drive.model.GalleryModel;
import app.gallery.items.DelegatingCallback;
import app.prefs.GalleryPrefs;

/**
 * The application: holds the lists that screens hand to each other, the ad click counters, and
 * starts the app-open ad manager and the push notification setup (channel, topic = the package name).
 */
public class MainApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /** The activity in front; kept by AppOpenManager's callbacks as well. */
    public static Activity currentActivity;
    /** Tab clicks on tools and AI (an interstitial every second one), album tab, photos tab. */
    public static int tabClickCount;
    public static int albumTabClickCount;
    public static int clickCount;
    public static int loadedAdCount;
    /** Set before leaving for a settings screen, so that coming back shows no app-open ad. */
    public static boolean ignoreResume;

    /** The list the media viewer pages through, set by whoever opens it. */
    public ArrayList<GalleryModel> mediaList = new ArrayList<>();
    /** The memory the memories viewer shows. */
    public ArrayList<GalleryModel> fullScreenList = new ArrayList<>();
    public GalleryPrefs sharePrefs;
    public AppOpenManager appOpenManager;
    /** Purchases made anywhere come back through DelegatingCallback, which marks the user premium. */
    public BillingClient billingClient;

    @Override
    public void onCreate() {
        super.onCreate();
        sharePrefs = new GalleryPrefs(this);
        billingClient = BillingClient.newBuilder(this).setListener(new DelegatingCallback(this)).enablePendingPurchases().build();
        appOpenManager = new AppOpenManager();
        registerActivityLifecycleCallbacks(appOpenManager);
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpenManager);
        BuildersKt.async(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> FcmSetupCoroutine.INSTANCE.setup(this, getPackageName(), continuation));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
