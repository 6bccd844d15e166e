/*
 * Handles row clicks for two kinds of owner chosen by a kind code: 0 means an AudioDriveAdapter
 * row, any other value a ContextHolder row. For kind 0, when the adapter's context is a
 * DriveActivity, the click flips the entry's selected flag, redraws the list, and adds or removes
 * the entry's path in the activity's filePaths, dimming the upload button when that collection
 * empties. For other kinds, the context's type picks which vault list screen to open for photos,
 * videos or audio, passing a folder path and title.
 */
package app.drive.adapters;

import android.content.Intent;
import android.view.View;

import app.drive.model.GalleryModel;

import com.example.ai.gallery.ui.activities.tools.drive.activities.DriveActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AudioVaultListActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.PhotosVaultListActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultAudioFolderActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultPhotosFolderActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultVideosFolderActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VideosVaultListActivity;

import java.io.File;

import adapters.ContextHolder;

public final class VaultItemClickListener implements View.OnClickListener {
    /**
     * Selects how owner is cast in onClick; the owner must match it or the cast throws when
     * clicked.
     */
    public final int kind;
    public final Object owner;
    /**
     * The row position captured when the listener was made, used to index the owner's items.
     */
    public final int position;

    public VaultItemClickListener(Object owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }


    @Override
    public final void onClick(View view) {
        Intent intent;
        File file;
        Intent intent2;
        switch (this.kind) {
            case 0:
                AudioDriveAdapter adapter = (AudioDriveAdapter) this.owner;
                int i = this.position;
                // In any other context a click changes nothing.
                if (adapter.context instanceof DriveActivity) {
                    GalleryModel model = adapter.items.get(i);
                    // The entry is mutated in place; the set call writes the same object back.
                    model.selected = !model.selected;

                    adapter.items.set(i, model);
                    adapter.notifyDataSetChanged();

                    DriveActivity driveActivity = (DriveActivity) adapter.context;
                    String path = adapter.items.get(i).path;
                    // The activity's collection is toggled by path: with filePaths empty, one
                    // click adds the path and raises the button to full opacity, and a second
                    // click removes it and dims the button back to 0.6.
                    if (driveActivity.filePaths.contains(path)) {
                        driveActivity.filePaths.remove(path);
                        // Dimming happens only when the last path is removed.
                        if (driveActivity.filePaths.size() == 0) {
                            driveActivity.uploadButton.setAlpha(0.6f);
                        }
                    } else {
                        // Checked before adding so the button brightens only on the transition
                        // from no paths to one.
                        if (driveActivity.filePaths.size() == 0) {
                            driveActivity.uploadButton.setAlpha(1f);
                        }
                        driveActivity.filePaths.add(path);
                    }
                    adapter.notifyDataSetChanged();
                }
                return;
            default:
                ContextHolder contextHolder = (ContextHolder) this.owner;
                int i2 = this.position;
                Intent intent3 = null;
                // The context's activity type decides which list screen opens; the three branches
                // differ only in the target class.
                if (contextHolder.context instanceof VaultPhotosFolderActivity) {
                    // an "empty" folder is opened by its own path, any other by the parent of its stored file
                    if (contextHolder.items.get(i2).folderName.equals("empty")) {
                        intent = new Intent(contextHolder.context, PhotosVaultListActivity.class);
                        intent.putExtra("path", contextHolder.items.get(i2).path);
                        intent.putExtra("name", contextHolder.items.get(i2).title);
                    } else {
                        // For a stored file such as /vault/Trip/a.jpg, the list screen receives
                        // /vault/Trip as its path.
                        file = new File(contextHolder.items.get(i2).path);
                        intent3 = new Intent(contextHolder.context, PhotosVaultListActivity.class);
                        intent3.putExtra("path", file.getParent());
                        intent3.putExtra("name", contextHolder.items.get(i2).title);
                        intent = intent3;
                    }
                    // Started from the holder's context, so that context must be able to start
                    // activities.
                    contextHolder.context.startActivity(intent);
                    return;
                } else if (contextHolder.context instanceof VaultVideosFolderActivity) {
                    if (contextHolder.items.get(i2).folderName.equals("empty")) {
                        intent2 = new Intent(contextHolder.context, VideosVaultListActivity.class);
                        intent2.putExtra("path", contextHolder.items.get(i2).path);
                        intent2.putExtra("name", contextHolder.items.get(i2).title);
                    } else {
                        file = new File(contextHolder.items.get(i2).path);
                        intent2 = new Intent(contextHolder.context, VideosVaultListActivity.class);
                        intent2.putExtra("path", file.getParent());
                        intent2.putExtra("name", contextHolder.items.get(i2).title);
                    }
                    contextHolder.context.startActivity(intent2);
                    return;
                } else if (contextHolder.context instanceof VaultAudioFolderActivity) {
                    if (contextHolder.items.get(i2).folderName.equals("empty")) {
                        intent2 = new Intent(contextHolder.context, AudioVaultListActivity.class);
                        intent2.putExtra("path", contextHolder.items.get(i2).path);
                        intent2.putExtra("name", contextHolder.items.get(i2).title);
                    } else {
                        file = new File(contextHolder.items.get(i2).path);
                        intent2 = new Intent(contextHolder.context, AudioVaultListActivity.class);
                        intent2.putExtra("path", file.getParent());
                        intent2.putExtra("name", contextHolder.items.get(i2).title);
                    }
                    contextHolder.context.startActivity(intent2);
                    return;
                } else {
                    // Any other context ignores the click.
                    return;
                }

        }
    }
}
