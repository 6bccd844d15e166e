/*
 * Routes a click by the int n: 0 selects the weekly plan in the premium dialog, 1 goes back from
 * the collage screen, 2 dismisses the pattern screen's dialog, and any other value closes the
 * video editor. obj must have the type that its case casts it to.
 */
package app.ads.inapp;

import android.view.View;

import com.example.ai.gallery.ui.activities.tools.collage.CollageActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.PatternActivity;
import com.example.ai.gallery.videoeditor.ui.VideoEditorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ToolClickListener implements View.OnClickListener {

    public final int n;
    public final Object obj;

    public ToolClickListener(Object obj, int n) {
        this.n = n;
        this.obj = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (this.n) {
            case 0:
                PremiumDialog premiumDialog = (PremiumDialog) obj;
                Intrinsics.checkNotNullParameter(premiumDialog, "this$0");
                premiumDialog.selectPlan("week");
                return;

            case 1:
                CollageActivity collageActivity = (CollageActivity) obj;
                int STATE_NONE = CollageActivity.STATE_NONE;
                Intrinsics.checkNotNullParameter(collageActivity, "this$0");
                collageActivity.onBackPressed();
                return;

            case 2:
                PatternActivity patternActivity = (PatternActivity) obj;
                // The activity's dialog field must be set before this listener fires, or the call
                // throws a NullPointerException.
                patternActivity.dialog.dismiss();
                return;

            default:
                VideoEditorActivity videoEditorActivity = (VideoEditorActivity) obj;
                int DEFAULT_INT = VideoEditorActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(videoEditorActivity, "this$0");
                // Every value of n other than 0 to 2 ends here and finishes the activity.
                videoEditorActivity.finish();
                return;
        }
    }
}
