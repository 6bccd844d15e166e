package app.vault.listeners;

import android.app.Dialog;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ai.gallery.ui.activities.tools.vault.activities.PhotosVaultListActivity;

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
                Intrinsics.checkNotNullParameter(photosVaultListActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
                int size = photosVaultListActivity.photos.size();
                for (int i2 = 0; i2 < size; i2++) {
                    photosVaultListActivity.photos.get(i2).selected = false;
                }
                RecyclerView.Adapter photoVaultAdapter = photosVaultListActivity.photoAdapter;
                Intrinsics.checkNotNull(photoVaultAdapter);
                photoVaultAdapter.notifyDataSetChanged();
                Toast.makeText(photosVaultListActivity, "Restored Successfully", Toast.LENGTH_SHORT).show();
                photosVaultListActivity.clearSelection();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    break;
                }
                break;
        }
    }
}
