/*
 * A no-argument function object that builds a new InterstitialAdManager on each invoke. Its shared
 * INSTANCE is handed to LazyKt.lazy, so PremiumDialog creates its manager only on first use.
 */
package app.ads.inapp;

import app.ads.InterstitialAdManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InterstitialAdFactory extends Lambda<InterstitialAdManager> implements Function0<InterstitialAdManager> {
    public static final InterstitialAdFactory INSTANCE = new InterstitialAdFactory();

    public InterstitialAdFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final InterstitialAdManager invoke() {
        return new InterstitialAdManager();
    }
}
