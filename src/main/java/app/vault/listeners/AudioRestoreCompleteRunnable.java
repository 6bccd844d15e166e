package app.vault.listeners;

import android.app.Dialog;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ai.gallery.ui.activities.tools.vault.activities.AudioVaultListActivity;

import kotlin.jvm.internal.Intrinsics;

// AudioVaultListActivity
public final class AudioRestoreCompleteRunnable implements Runnable {

    public final AudioVaultListActivity audioActivity;
    public final Dialog dialog;

    public AudioRestoreCompleteRunnable(AudioVaultListActivity audioVaultListActivity, Dialog dialog) {
        this.audioActivity = audioVaultListActivity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        AudioVaultListActivity audioActivity = this.audioActivity;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(audioActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
        int size = audioActivity.audioFiles.size();
        for (int i2 = 0; i2 < size; i2++) {
            audioActivity.audioFiles.get(i2).selected = false;
        }
        RecyclerView.Adapter adapter = audioActivity.adapter;
        Intrinsics.checkNotNull(adapter);
        adapter.notifyDataSetChanged();
        Toast.makeText(audioActivity, "Restored Successfully", Toast.LENGTH_SHORT).show();
        audioActivity.exitSelectionMode();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
