/*
 * Reacts to ad callbacks on one bound set of views: once an ad is shown, or fails to load, both
 * action buttons are enabled and restyled, and a failed load also hides the ad container. Clicks
 * and successful loads change nothing, so the buttons stay in whatever state they had until an
 * impression or a failure arrives.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Button;

import com.ai.gallery.photos.image.R;

import app.ads.AdEventListener;
import app.binding.AdViewsBinding;
import androidx.core.content.ContextCompat;

public final class AdStateListener implements AdEventListener {
    public final AdViewsBinding adViews;

    public AdStateListener(AdViewsBinding adViews) {
        this.adViews = adViews;
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdImpression() {
        final AdViewsBinding binding = adViews;

        // Impression and failure apply the same enabled state and styling, so either event leaves
        // both buttons usable.
        binding.outlineButton.setEnabled(true);
        binding.outlineButton.setBackgroundResource(R.drawable.strok_btn_yellow);
        binding.outlineButton.setTextColor(ContextCompat.getColor(binding.outlineButton.getContext(), R.color.yellow));
        binding.filledButton.setEnabled(true);
        binding.filledButton.setBackgroundResource(R.drawable.btn_yellow);
        binding.filledButton.setTextColor(ContextCompat.getColor(binding.filledButton.getContext(), R.color.black));
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdLoadFailed(String error) {
        final AdViewsBinding binding = adViews;

        binding.outlineButton.setEnabled(true);
        binding.outlineButton.setBackgroundResource(R.drawable.strok_btn_yellow);
        binding.outlineButton.setTextColor(ContextCompat.getColor(binding.outlineButton.getContext(), R.color.yellow));
        binding.filledButton.setEnabled(true);
        binding.filledButton.setBackgroundResource(R.drawable.btn_yellow);
        binding.filledButton.setTextColor(ContextCompat.getColor(binding.filledButton.getContext(), R.color.black));
        // Only a failed load hides the ad area; after an impression it stays visible.
        binding.adLayout.setVisibility(View.GONE);
    }
}
