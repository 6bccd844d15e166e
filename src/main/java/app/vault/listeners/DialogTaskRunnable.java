package app.vault.listeners;

// Last step of hiding media from AddMediaToVault (posted by SwitchTaskRunnable after the
// "updatePhotos" broadcast): closes the progress dialog, tells the user and returns to the vault
// folder screen, which has reloaded from the broadcast.

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

public final class DialogTaskRunnable implements Runnable {
    public final Activity activity;
    public final Dialog dialog;
    /** 1 = media hidden into the vault (the only kind posted). */
    public final int kind;

    public DialogTaskRunnable(Activity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Toast.makeText(activity, "Hide Successfully", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
