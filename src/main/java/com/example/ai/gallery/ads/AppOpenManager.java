/*
 * Loads a single app-open ad and shows it when an ON_START lifecycle event arrives, provided a
 * fresh ad is loaded and none is already showing. The activity lifecycle callbacks track the
 * foreground activity in currentActivity, which loadAd uses for preferences, the ad unit string
 * and the load call, and onStart uses to show the ad. A loaded ad and its load time are kept
 * together, and isAdAvailable checks both. The static flags are shared by every instance and
 * decide whether onStart requests a new load.
 */
package com.example.ai.gallery.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ai.gallery.photos.image.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.inapp.AppOpenAdCallback;
import app.prefs.GalleryPrefs;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Static and shared across instances; onStart shows nothing while it is true.
     */
    public static boolean isShowingAd = false;
    public Activity currentActivity;
    /**
     * Wall-clock milliseconds when the current ad arrived, used by isAdAvailable to expire it.
     */
    public long loadTimeMillis;
    public AppOpenAd appOpenAd;
    /**
     * Cleared by the first load result, whether it succeeds or fails.
     */
    public static boolean isFirstLoad = true;
    /**
     * Cleared only when the very first load fails; onStart requests a new load only once this is
     * false.
     */
    public static boolean isRetryAllowed = true;

    public void loadAd() {
        // Only for a free user while the remote flags allow ads and the app-open ad.
        if (!isAdAvailable() && adsAllowed(new GalleryPrefs(currentActivity))) {
            AppOpenAd.AppOpenAdLoadCallback appOpenAdLoadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    // Storing the ad together with its arrival time makes isAdAvailable return
                    // true for the next four hours.
                    appOpenAd = ad;
                    loadTimeMillis = new Date().getTime();

                    if (isFirstLoad) {
                        isFirstLoad = false;
                    }

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    loadAdError.toString();
                    // Both flags are still true only on the first result, so later failures leave
                    // them unchanged.
                    if (isRetryAllowed && isFirstLoad) {
                        isFirstLoad = false;
                        isRetryAllowed = false;
                    }
                }
            };
            AdRequest request = new AdRequest.Builder().build();
            // currentActivity is dereferenced directly, so a started or resumed activity must have
            // been recorded before this call; the ad unit id comes from a string resource and the
            // ad is requested in portrait.
            AppOpenAd.load(currentActivity, currentActivity.getString(R.string.App_open_ad_unit), request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    appOpenAdLoadCallback);
        }
    }

    private static boolean adsAllowed(GalleryPrefs prefs) {
        // A missing "App_open_ad_enable" key defaults to true, so the ad is allowed unless that
        // key is stored as false.
        return !prefs.isSubscribed() && prefs.isShowAllAdsEnabled() && prefs.prefs.getBoolean("App_open_ad_enable", true);
    }

    // An ad counts as available for four hours after it was loaded.
    public boolean isAdAvailable() {
        // 4 * 3600000 is 14,400,000 ms; an ad loaded at time T stops counting once the clock
        // reaches T + 14,400,000.
        return appOpenAd != null && (new Date().getTime() - loadTimeMillis < 4 * 3600000);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // An available ad is shown over whichever activity was recorded last.
        if (!isShowingAd && isAdAvailable()) {
            AppOpenAdCallback fullScreenContentCallback = new AppOpenAdCallback(this);
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else if (!isRetryAllowed) {
            // loadAd checks again for an available ad and for the ad preferences before it
            // requests anything.
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Started and resumed both record the activity, so currentActivity follows the one most
        // recently brought forward.
        currentActivity = activity;

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {

    }



    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, even if it is not the current one.
        currentActivity = null;

    }

}
