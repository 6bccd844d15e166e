/*
 * Starts the second half of a hide operation. It sends an updatePhotos broadcast so that
 * registered receivers can refresh, then posts DelayedActionRunnable on the main looper half a
 * second later with the same activity and dialog. The action code picks the behaviour, and the
 * target and argument are cast only inside the matching case.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.example.ai.gallery.ui.activities.MainActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Action 0 expects MainActivity with a Dialog; any other value does nothing. A mismatch throws
 * ClassCastException.
 */
public final class BroadcastRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object argument;

    public BroadcastRunnable(Object obj, Object obj2, int action) {
        this.action = action;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                Dialog dialog = (Dialog) this.argument;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
                Intent intent = new Intent("updatePhotos");
                // sendBroadcast returns without waiting for receivers, so they may still be
                // running when the delayed task fires.
                mainActivity.sendBroadcast(intent);
                // The 500 ms delay runs on the main looper, so the toast and the dialog dismissal
                // in DelayedActionRunnable happen on the UI thread.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(mainActivity, dialog, 0), 500L);
                return;
            default:
                return;
        }
    }
}
