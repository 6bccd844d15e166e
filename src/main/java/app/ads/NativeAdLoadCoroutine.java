/*
 * Coroutine body that builds and starts one native-ad request. create copies the captured
 * activity, ad unit, loader, listener, layout and variant into a fresh instance, and invoke runs
 * that instance. invokeSuspend builds an AdLoader wired to NativeAdAssigner for the ad itself and
 * to AdLoadListener for lifecycle events, then issues the request. It never suspends, so the body
 * finishes in one call and results arrive later through those two callbacks.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.example.ai.gallery.ads.nativeAd.AdmobNative$loadNativeAds$1", f = "AdmobNative.kt", l = {}, m = "invokeSuspend")
public final class NativeAdLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final String adUnitId;
    public final FrameLayout layout;
    public final AdEventListener listener;
    public final NativeAdLoader target;
    public final int variant;

    public NativeAdLoadCoroutine(Activity activity, String adUnitId, NativeAdLoader target, AdEventListener listener, FrameLayout layout, int variant, Continuation continuation) {
        // Arity 2 matches the Function2 shape of a coroutine block that takes a scope and a
        // continuation.
        super(2, continuation);
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.target = target;
        this.listener = listener;
        this.layout = layout;
        this.variant = variant;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NativeAdLoadCoroutine(this.activity, this.adUnitId, this.target, this.listener, this.layout, this.variant, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        NativeAdLoadCoroutine coroutine = (NativeAdLoadCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The fresh instance runs at once and its return value is ignored, since invokeSuspend
        // returns Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resumed result before any ad work starts.
        ResultKt.throwOnFailure(result);
        // The same NativeAdLoader instance goes to both callbacks, so the ad stored by
        // NativeAdAssigner sits in the field that AdLoadListener later clears.
        AdLoader adLoader = new AdLoader.Builder(this.activity, this.adUnitId).forNativeAd(new NativeAdAssigner(this.target)).withAdListener(new AdLoadListener(this.listener, this.target, this.layout, this.activity, this.variant)).withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(1).build()).build();
        Intrinsics.checkNotNullExpressionValue(adLoader, "fun loadNativeAds(\n     \u2026essage}\")\n        }\n    }");
        adLoader.loadAd(new AdRequest.Builder().build());
        return Unit.INSTANCE;
    }
}
