/*
 * Runs on the UI thread after a filter export fails: hides the progress overlay, lets the fragment
 * be dismissed again and shows a short toast. FilterTaskCallback posts it through runOnUiThread.
 */
package app.video.filter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class FilterFailureRunnable implements Runnable {
    public final VideoEffectsFragment activity;

    public FilterFailureRunnable(final VideoEffectsFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VideoEffectsFragment videoEffectsFragment = activity;
        Intrinsics.checkNotNullParameter(videoEffectsFragment, "this$0");
        RelativeLayout relativeLayout = videoEffectsFragment.progressLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
            videoEffectsFragment.setCancelable(true);
            Toast.makeText(videoEffectsFragment.requireActivity(), "Failed to apply filter",
                    Toast.LENGTH_SHORT).show();
        } else {
            // An unset progressLayout throws UninitializedPropertyAccessException, so the throw
            // null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("progressLayout");
            throw null;
        }
    }
}
