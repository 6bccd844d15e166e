package tasks;

import android.view.View;

import app.video.filter.VideoEffectsFragment;

/**
 * Runs on the UI thread when a filter export ends well (kind 1, FilterTaskCallback): the progress
 * hides, the fragment closes and its listener gets the exported file.
 */
public final class SuccessRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public SuccessRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                VideoEffectsFragment fragment = (VideoEffectsFragment) target;
                fragment.progressLayout.setVisibility(View.GONE);
                fragment.setCancelable(true);
                fragment.dismiss();
                if (fragment.getEffectListener() != null) {
                    fragment.getEffectListener().onEffectSelected(fragment.outputPath);
                }
                return;
        }
    }
}
