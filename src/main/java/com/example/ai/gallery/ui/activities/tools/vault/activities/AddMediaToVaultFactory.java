/*
 * Supplies a zero-argument Kotlin function object whose shared instance builds a new
 * InterstitialAdManager on each invoke, so callers can wait to create one until they need it.
 */
package com.example.ai.gallery.ui.activities.tools.vault.activities;

import app.ads.InterstitialAdManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AddMediaToVaultFactory extends Lambda implements Function0 {
    public static final AddMediaToVaultFactory instance = new AddMediaToVaultFactory();

    public AddMediaToVaultFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new InterstitialAdManager();
    }
}
