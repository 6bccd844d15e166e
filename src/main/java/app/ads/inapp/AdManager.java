package app.ads.inapp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ai.gallery.photos.image.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.prefs.GalleryPrefs;

/**
 * Loads banner, collapsible banner and native ads into containers the caller supplies. Every
 * loader skips loading and hides its container when the user is subscribed or the show-all-ads
 * preference is off.
 */
public class AdManager {
    public final Context context;
    public final Activity activity;
    public NativeAd nativeAd;
    public final GalleryPrefs prefs;

    public AdManager(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        this.prefs = new GalleryPrefs(context);
    }
    /**
     * Adaptive anchored banners take a width in dp. For example, 1080 px at density 2.75 gives
     * 392.7, which the cast truncates to 392.
     */
    public AdSize getAdSize() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates rather than rounds, so the width is never wider than the screen.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
    /**
     * textView is shown when loading fails and hidden when it succeeds.
     */
    public void loadBanner(RelativeLayout adContainer, TextView textView, String bannerId) {
        if (!prefs.isSubscribed() && prefs.isShowAllAdsEnabled()) {
            AdView adView = new AdView(context);
            adView.setAdUnitId(bannerId);
            // The view is added before loading so that its layout params are the RelativeLayout
            // type that onAdLoaded casts to.
            adContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.setAdSize(getAdSize());
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    textView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    textView.setVisibility(View.GONE);
                    // This cast holds only because adView already sits in a RelativeLayout, which
                    // gave it that params type when it was added.
                    RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) adView.getLayoutParams();
                    adParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    adView.setLayoutParams(adParams);
                }
            });
            adView.loadAd(adRequest);
        }
        else {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The collapsible extra is "top" for inline placements and "bottom" otherwise. The view is
     * added only after a successful load, so a failed load leaves the container empty but visible.
     */
    public void loadCollapsibleBanner(FrameLayout adContainerView, String bannerId, boolean isInlinePlacement) {
        if (!prefs.isSubscribed() && prefs.isShowAllAdsEnabled()) {
            AdView adView = new AdView(context);
            adView.setAdSize(getAdSize());
            adView.setAdUnitId(bannerId);
            Bundle extras = new Bundle();
            extras.putString("collapsible", isInlinePlacement ? "top" : "bottom");
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The view is added here, before the cast below, so that it has FrameLayout
                    // params to cast.
                    adContainerView.addView(adView);
                    // The banner sits in a FrameLayout, so it is centered by gravity
                    FrameLayout.LayoutParams adParams = (FrameLayout.LayoutParams) adView.getLayoutParams();
                    adParams.gravity = Gravity.CENTER;
                    adView.setLayoutParams(adParams);
                }
            });
            adView.loadAd(adRequest);
        }
        else {
            adContainerView.setVisibility(View.GONE);
        }

    }

    /**
     * Only one native ad is held at a time. A newly loaded ad replaces the previous one, which is
     * destroyed first.
     */
    public void loadNativeAd(FrameLayout adFrame, TextView textView,int layoutId, String nativeID) {
        if (!prefs.isSubscribed() && prefs.isShowAllAdsEnabled()) {
            AdLoader.Builder builder = new AdLoader.Builder(context, nativeID);

            AdLoader adLoader =
                    builder
                            .forNativeAd(
                                    new NativeAd.OnNativeAdLoadedListener() {
                                        @Override
                                        public void onNativeAdLoaded(@NonNull NativeAd ad) {
                                            // The placeholder is hidden even when the ad is
                                            // discarded below.
                                            textView.setVisibility(View.GONE);

                                            // An ad that arrives after the activity is finishing,
                                            // destroyed or recreating is destroyed, not inflated
                                            // into a dead window.
                                            if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                                                ad.destroy();
                                                return;
                                            }
                                            // Releases the previously held ad before the field is
                                            // overwritten.
                                            if (nativeAd != null) {
                                                nativeAd.destroy();
                                            }
                                            nativeAd = ad;
                                            NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                                                    .inflate(layoutId, null);
                                            populateNativeAdView(ad, adView);

                                            adFrame.setVisibility(View.VISIBLE);
                                            // Clears the frame so repeated loads replace the old
                                            // ad instead of stacking under it.
                                            adFrame.removeAllViews();
                                            adFrame.addView(adView);
                                        }
                                    })
                            .withAdListener(
                                    new com.google.android.gms.ads.AdListener() {
                                        @Override
                                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                            textView.setVisibility(View.VISIBLE);
                                        }
                                    })
                            .withNativeAdOptions(new NativeAdOptions.Builder().build())
                            .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }
        else {
            adFrame.setVisibility(View.GONE);
        }
    }


    /**
     * The layout must contain every id below. The headline, body, price, store and advertiser
     * views must be TextViews, the call to action a Button and the icon an ImageView. A missing
     * optional asset is made INVISIBLE, which keeps its space, except the icon, which is GONE.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // getMediaContent() is used without a null check, here and again for the video controller.
        adView.getMediaView().setMediaContent((nativeAd.getMediaContent()));

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // The ad is attached only after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);


        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // Attach video callbacks only when the ad has a video asset.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new AdVideoCallbacks(AdManager.this));
        }
    }
}
