/*
 * Dispatches a toolbar click to one of four behaviours chosen by action: clearing the active
 * sticker in the editor, forwarding the click to the save-and-share screen, toggling select-all in
 * the add-to-vault list, or updating the unlock settings. The target is cast to the activity that
 * matches the action, so a mismatched pair throws ClassCastException. Views and fields that were
 * never set throw UninitializedPropertyAccessException naming the missing property.
 */
package app.gallery.photos;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ai.gallery.photoeditor.BaseActivity;
import com.example.ai.gallery.ui.activities.photos.EditImageActivity;
import com.example.ai.gallery.ui.activities.photos.SaveAndShareActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AddMediaToVault;
import com.example.ai.gallery.ui.activities.tools.vault.activities.PatternResetActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.UnlockSettingsActivity;

import java.util.ArrayList;

import app.prefs.AppLockPrefs;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarActionClickListener implements View.OnClickListener {
    /**
     * 0 clears the sticker, 1 forwards to save-and-share, 2 toggles select-all; any other value
     * takes the unlock-settings branch.
     */
    public final int action;
    public final Object target;

    public ToolbarActionClickListener(BaseActivity activity, int action) {
        this.action = action;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                EditImageActivity editImageActivity = (EditImageActivity) this.target;
                // The editor's handling sticker is cleared first, then the activity is told the
                // sticker is gone.
                editImageActivity.photoEditorView.setHandlingSticker(null);
                editImageActivity.onStickerCleared();
                return;
            case 1:
                SaveAndShareActivity saveAndShareActivity = (SaveAndShareActivity) this.target;
                int i = SaveAndShareActivity.NO_OPTIONS;
                // Passes the same view on, so SaveAndShareActivity's own onClick decides what
                // happens.
                saveAndShareActivity.onClick(view);
                return;
            case 2:
                AddMediaToVault addMediaToVault = (AddMediaToVault) this.target;
                Intrinsics.checkNotNullParameter(addMediaToVault, "this$0");
                // A second press clears: if all media is already selected the selection resets,
                // otherwise every item becomes selected.
                if (addMediaToVault.isAllSelected()) {
                    // Runs before the null checks, so items are deselected even if a missing
                    // button throws below.
                    addMediaToVault.resetItemSelection();
                    ImageView imageView = addMediaToVault.selectAllButton;
                    if (imageView != null) {
                        imageView.setSelected(false);
                        ArrayList arrayList = new ArrayList<>();
                        // An empty list replaces selectedFiles and the counter shows 0.
                        addMediaToVault.selectedFiles = arrayList;
                        TextView textView = addMediaToVault.selectedCountText;
                        if (textView != null) {
                            textView.setText(String.valueOf(arrayList.size()));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("selected");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("selectAll");
                    throw null;
                }
                ArrayList arrayList2 = new ArrayList<>();
                int size = addMediaToVault.mediaFiles.size();
                // Each media file is flagged and collected in order; with 12 files the counter
                // ends at "12".
                for (int i3 = 0; i3 < size; i3++) {
                    addMediaToVault.mediaFiles.get(i3).selected = true;
                    arrayList2.add(addMediaToVault.mediaFiles.get(i3));
                }
                RecyclerView.Adapter<?> adapter = addMediaToVault.adapter;
                // A null adapter throws here before the button or counter change.
                Intrinsics.checkNotNull(adapter);
                adapter.notifyDataSetChanged();
                ImageView imageView2 = addMediaToVault.selectAllButton;
                if (imageView2 != null) {
                    imageView2.setSelected(true);
                    addMediaToVault.selectedFiles = arrayList2;
                    TextView textView2 = addMediaToVault.selectedCountText;
                    if (textView2 != null) {
                        textView2.setText(String.valueOf(arrayList2.size()));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("selected");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("selectAll");
                throw null;
            default:
                UnlockSettingsActivity unlockSettingsActivity = (UnlockSettingsActivity) this.target;
                Intrinsics.checkNotNullParameter(unlockSettingsActivity, "this$0");
                AppLockPrefs appLockPrefs = unlockSettingsActivity.preferenceManager;
                if (appLockPrefs != null) {
                    // With a stored password, pattern options are enabled, password options
                    // disabled and the lock type set to 2. With no password saved the pattern
                    // reset screen opens instead and the lock type is left as it was.
                    if (appLockPrefs.prefs.getString("APP_LOCK_PASSWORD", null) != null) {
                        unlockSettingsActivity.enablePatternOptions();
                        unlockSettingsActivity.disablePasswordOptions();
                        AppLockPrefs appLockPrefs2 = unlockSettingsActivity.preferenceManager;
                        if (appLockPrefs2 != null) {
                            appLockPrefs2.setLockType(2);
                            return;
                        } else {
                            // The second read of preferenceManager is checked again and throws if
                            // it is null.
                            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                            throw null;
                        }
                    } else {
                        Context context = unlockSettingsActivity.context;
                        if (context != null) {
                            // Starts the pattern reset screen from the stored context rather than
                            // the activity itself.
                            unlockSettingsActivity.startActivity(new Intent(context, PatternResetActivity.class));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("context");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                    throw null;
                }
        }
    }
}
