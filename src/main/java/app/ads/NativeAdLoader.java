package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ai.gallery.photos.image.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The app's AdMob native-ad helper (splash screen): load starts NativeAdLoadCoroutine on the main
 * thread unless the user is subscribed or offline (then the container is hidden and the listener
 * hears a failure); NativeAdAssigner keeps the loaded ad in nativeAd and AdLoadListener calls
 * showNativeAd, which fills the native layout and puts it in the container.
 */
public final class NativeAdLoader {
    public NativeAd nativeAd;

    public void load(Activity activity, FrameLayout layout, String adUnitId, boolean isSubscribed, boolean isNetworkConnected, int variant, AdEventListener listener) {
        if (isSubscribed || !isNetworkConnected) {
            layout.setVisibility(View.GONE);
            if (listener != null) {
                listener.onAdLoadFailed(isSubscribed ? "Subscribed user" : "No network");
            }
            return;
        }
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                new AdLoadExceptionHandler(CoroutineExceptionHandler.Key, listener),
                CoroutineStart.DEFAULT,
                new NativeAdLoadCoroutine(activity, adUnitId, this, listener, layout, variant, null));
    }

    /**
     * variant names the native layout; the app has one (R.layout.native_ad_splash), used for all.
     */
    public void showNativeAd(Activity activity, FrameLayout layout, int variant) {
        NativeAd ad = this.nativeAd;
        if (ad == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_splash, null);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        if (ad.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getBodyView()).setText(ad.getBody());
        }
        if (ad.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        }
        if (ad.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
        }
        if (ad.getMediaContent() == null) {
            adView.getMediaView().setVisibility(View.GONE);
        } else {
            adView.getMediaView().setMediaContent(ad.getMediaContent());
        }
        adView.setNativeAd(ad);

        layout.removeAllViews();
        layout.addView(adView);
        layout.setVisibility(View.VISIBLE);
    }
}
