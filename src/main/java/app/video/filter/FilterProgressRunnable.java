/*
 * Shows export progress on the UI thread and is posted by FilterTaskCallback.onProgress.
 */
package app.video.filter;

import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class FilterProgressRunnable implements Runnable {
    public final VideoEffectsFragment activity;
    public final double progress;

    public FilterProgressRunnable(final VideoEffectsFragment activity, final double progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        VideoEffectsFragment fragment = activity;
        double progress = this.progress;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // progress is treated as a fraction and the cast truncates, so 0.456 becomes 45 and the
        // label reads 45%.
        int p = (int) (100 * progress);
        ProgressBar progressBar = fragment.progressBar;
        // A missing view throws UninitializedPropertyAccessException; the bar is updated before
        // the text view is checked.
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressbar");
            throw null;
        }
        progressBar.setProgress(p);
        TextView textView = fragment.progressText;
        if (textView != null) {
            textView.setText(p + "%");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("progressText");
            throw null;
        }
    }
}
