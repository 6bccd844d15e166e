/*
 * Runs on the UI thread when a CopyTask fails. It closes the owner's progress dialog and shows an
 * alert saying that moving to this folder is not allowed.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;

public class CopyErrorDialog implements Runnable {
    @Override
    public void run() {
        copyTask.owner.progressDialog.dismiss();
        new AlertDialog.Builder(this.copyTask.owner.context)
                .setTitle("Error")
                .setMessage("Moving to this folder is not allowed")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    // The listener does nothing; the alert button closes the alert by itself.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    public final FileCopier2.CopyTask copyTask;

    public CopyErrorDialog(FileCopier2.CopyTask copyTask) {
        super();
        this.copyTask = copyTask;
    }
}
