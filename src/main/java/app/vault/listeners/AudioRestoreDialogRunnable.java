package app.vault.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.example.ai.gallery.ui.activities.tools.vault.activities.AudioVaultListActivity;

import kotlin.jvm.internal.Intrinsics;

// AudioVaultListActivity
public final class AudioRestoreDialogRunnable implements Runnable {

    public final AudioVaultListActivity audioActivity;
    public final Dialog dialog;

    public AudioRestoreDialogRunnable(AudioVaultListActivity audioVaultListActivity, Dialog dialog) {
        this.audioActivity = audioVaultListActivity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        AudioVaultListActivity audioActivity = this.audioActivity;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(audioActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
        audioActivity.sendBroadcast(new Intent("updatePhotos"));
        new Handler(Looper.getMainLooper()).postDelayed(
                new AudioRestoreCompleteRunnable(audioActivity, dialog), 500L);
    }
}
