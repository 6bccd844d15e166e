/*
 * Supplies a stateless zero-argument Kotlin function whose every invoke builds a new
 * InterstitialAdManager, used as the initializer for a lazy delegate.
 */
package com.example.ai.gallery.ui.activities;

import app.ads.InterstitialAdManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class HelperFactory extends Lambda implements Function0 {
    public static final HelperFactory instance = new HelperFactory();

    @Override
    public Object invoke() {
        return new InterstitialAdManager();
    }

    public HelperFactory() {
        super(0);
    }
}
