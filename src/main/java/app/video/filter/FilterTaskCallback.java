/*
 * Bridges export callbacks to the fragment's UI: each callback posts a runnable with
 * runOnUiThread, so views are touched only on the main thread whatever thread the exporter reports
 * from. requireActivity throws if the fragment is no longer attached when a callback arrives.
 */
package app.video.filter;

import android.app.Activity;

import videoexport.FilterExporter;
import tasks.SuccessRunnable;

public final class FilterTaskCallback implements FilterExporter.Callback {
    public final VideoEffectsFragment activity;

    public FilterTaskCallback(final VideoEffectsFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Activity activity2 = activity.requireActivity();
        VideoEffectsFragment videoEffectsFragment = activity;
        activity2.runOnUiThread(new SuccessRunnable(videoEffectsFragment, 1));
    }

    @Override
    public void onFailure(final Exception exception) {
        activity.requireActivity().runOnUiThread(new FilterFailureRunnable(activity));
    }

    @Override
    public void onProgress(final double progress) {
        activity.requireActivity().runOnUiThread(new FilterProgressRunnable(activity, progress));
    }
}
