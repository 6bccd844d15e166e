/*
 * Finishes a restore: closes the activity's progress dialog, confirms with a toast, opens
 * RecoveredMediaActivity and finishes the current activity so it leaves the back stack.
 */
package app.recovery.dialogs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveredMediaActivity;
import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveryActionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RestoreCompleteRunnable implements Runnable {
    public final RecoveryActionActivity activity;

    public RestoreCompleteRunnable(RecoveryActionActivity recoveryActionActivity) {
        this.activity = recoveryActionActivity;
    }

    @Override
    public final void run() {
        RecoveryActionActivity recoveryActionActivity = this.activity;
        int defaultIndex = RecoveryActionActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(recoveryActionActivity, "this$0");
        // isPhoto is false only when mediaType equals "Videos" exactly; any other value, including
        // null, counts as photos.
        boolean isPhoto = !Intrinsics.areEqual(recoveryActionActivity.mediaType, "Videos");
        // The progress dialog may be null here; it is dismissed only when set.
        ProgressDialog progressDialog = recoveryActionActivity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Toast.makeText(recoveryActionActivity, "Restored successfully", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(recoveryActionActivity, RecoveredMediaActivity.class);
        intent.putExtra("isPhoto", isPhoto);
        recoveryActionActivity.startActivity(intent);
        recoveryActionActivity.finish();
    }
}
