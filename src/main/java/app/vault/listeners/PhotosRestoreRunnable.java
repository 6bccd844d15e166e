package app.vault.listeners;

import android.app.Dialog;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ai.gallery.ui.activities.tools.vault.activities.PhotosVaultListActivity;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.jvm.internal.Intrinsics;

// Runs one of several unrelated tasks, picked by $r8$classId
public final class PhotosRestoreRunnable implements Runnable {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;

    public PhotosRestoreRunnable(Object obj, Object obj2, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                PhotosVaultListActivity photosVaultListActivity = (PhotosVaultListActivity) this.f$0;
                Dialog dialog = (Dialog) this.f$1;
                int i = PhotosVaultListActivity.$stable;
                Intrinsics.checkNotNullParameter(photosVaultListActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
                int size = photosVaultListActivity.photos.size();
                for (int i2 = 0; i2 < size; i2++) {
                    photosVaultListActivity.photos.get(i2).isSelected = false;
                }
                RecyclerView.Adapter photoVaultAdapter = photosVaultListActivity.photoAdapter;
                Intrinsics.checkNotNull(photoVaultAdapter);
                photoVaultAdapter.notifyDataSetChanged();
                Toast.makeText(photosVaultListActivity, "Restored Successfully", 0).show();
                photosVaultListActivity.clearSelection();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    break;
                }
                break;
            case 1:
                AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher) this.f$0, (DecoderCounters) this.f$1);
                break;
            default:
                FirebaseMessaging.k((FirebaseMessaging) this.f$0, (TaskCompletionSource) this.f$1);
                break;
        }
    }
}
