/*
 * Shared stateless click handler whose onClick only reads the photos folder screen's static
 * default position and has no other effect.
 */
package app.vault.listeners;

import android.view.View;

import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultPhotosFolderActivity;

public final class PhotosFolderNoOpClickListener implements View.OnClickListener {
    public static final PhotosFolderNoOpClickListener instance = new PhotosFolderNoOpClickListener();

    @Override
    public final void onClick(View view) {
        int code = VaultPhotosFolderActivity.defaultPosition;
    }
}
