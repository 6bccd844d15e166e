/*
 * When a start-up task fails, falls back to default settings and moves on to the next screen, so
 * start-up continues without fetched values.
 */
package app.ui.handlers;

import com.example.ai.gallery.ui.activities.StartActivity;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class StartFailureListener implements OnFailureListener {
    public final StartActivity activity;

    public StartFailureListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public final void onFailure(Exception exc) {
        StartActivity startActivity = this.activity;
        Intrinsics.checkNotNullParameter(startActivity, "this$0");
        Intrinsics.checkNotNullParameter(exc, "it");
        // Defaults are applied before openNextScreen, so the next screen starts with them already
        // in place.
        startActivity.useDefaults();
        startActivity.openNextScreen();
    }
}
