package com.example.ai.gallery.ui.activities.tools.collage;

import functions.NoArgFunction;
import interstitial.InterstitialAdManager;
import runtime.ArityLambda;

/**
 * Zero-argument factory for the lazy ad manager; each invoke builds a new InterstitialAdManager.
 */
public final class SharePrefsInitializer extends ArityLambda implements NoArgFunction {
    public static final SharePrefsInitializer INSTANCE = new SharePrefsInitializer();

    public SharePrefsInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new InterstitialAdManager();
    }
}
