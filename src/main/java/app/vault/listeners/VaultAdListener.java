package app.vault.listeners;

import com.example.ai.gallery.ui.activities.tools.vault.activities.AddMediaToVault;

import app.ads.AdListener2;
import kotlin.jvm.internal.Intrinsics;

public final class VaultAdListener implements AdListener2 {
    public final AddMediaToVault vault;

    @Override
    public void onAdClosed() {

    }

    public VaultAdListener(AddMediaToVault addMediaToVault) {
        this.vault = addMediaToVault;
    }

    @Override
    public void onAdFailed(String adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        this.vault.isAdLoaded = true;
    }

    @Override
    public void onAdLoaded() {
        this.vault.isAdLoaded = true;
    }
}
