/*
 * Fluent helper that looks up one view at a time in an activity and sets its text, visibility or
 * image, with each call returning the helper for chaining. findView must come first, because every
 * setter acts on the view it last stored. A missing view or the wrong widget type is skipped, not
 * thrown.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHelper {
    public View view;

    public final Activity activity;

    public ViewHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the current target. A failed lookup stores null, which makes the following calls
     * no-ops.
     */
    public ViewHelper findView(int layoutID) {
        view = activity.findViewById(layoutID);
        return this;
    }

    public ViewHelper setText2(CharSequence value) {
        if (view != null && view instanceof TextView) {
            ((TextView) view).setText(value);
        }
        return this;
    }

    public ViewHelper show() {
        if (view != null) view.setVisibility(View.VISIBLE);
        return this;
    }

    public ViewHelper hide() {
        if (view != null) view.setVisibility(View.GONE);
        return this;
    }

    public ViewHelper setImageResource2(int resId) {
        // A missing view or one that is not an ImageView is skipped silently.
        if (view != null && view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
        return this;
    }
}
