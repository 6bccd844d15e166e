/*
 * Acts as the factory for CollageActivity's lazy adManager: the lazy holder invokes it on first
 * access, and each invoke builds a new InterstitialAdManager.
 */
package com.example.ai.gallery.ui.activities.tools.collage;

import app.ads.InterstitialAdManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SharePrefsInitializer extends Lambda implements Function0 {
    public static final SharePrefsInitializer INSTANCE = new SharePrefsInitializer();

    public SharePrefsInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new InterstitialAdManager();
    }
}
