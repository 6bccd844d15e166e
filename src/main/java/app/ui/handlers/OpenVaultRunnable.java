/*
 * Opens the vault screen from the main activity, then closes the vault dialog held in
 * MainActivity's static field if it is still visible.
 */
package app.ui.handlers;

import android.content.Intent;

import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultActivity;

public final class OpenVaultRunnable implements Runnable {
    public final MainActivity activity;

    public OpenVaultRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.startActivity(new Intent(this.activity, VaultActivity.class));
        // This static field is shared across MainActivity instances and must be non-null when this
        // runs.
        if (MainActivity.vaultDialog.isVisible()) {
            MainActivity.vaultDialog.dismiss();
        }
    }
}
