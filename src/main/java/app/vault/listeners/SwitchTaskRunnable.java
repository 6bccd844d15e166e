package app.vault.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.example.ai.gallery.ui.activities.tools.vault.activities.AddMediaToVault;

import kotlin.jvm.internal.Intrinsics;

// Runs one of several unrelated tasks, picked by $r8$classId
public final class SwitchTaskRunnable implements Runnable {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;

    public SwitchTaskRunnable(Object obj, Object obj2, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                Activity addMediaToVault = (AddMediaToVault) this.f$0;
                Dialog dialog = (Dialog) this.f$1;
                Intrinsics.checkNotNullParameter(addMediaToVault, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
                addMediaToVault.sendBroadcast(new Intent("updatePhotos"));
                new Handler(Looper.getMainLooper()).postDelayed(new DialogTaskRunnable(addMediaToVault, dialog, 1), 500L);
                break;
        }
    }
}
