/*
 * Shared stateless click handler whose onClick only reads the videos folder screen's static
 * default position and has no other effect.
 */
package app.vault.listeners;

import android.view.View;

import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultVideosFolderActivity;

public final class VideosFolderNoOpClickListener implements View.OnClickListener {
    public static final VideosFolderNoOpClickListener instance = new VideosFolderNoOpClickListener();

    @Override
    public final void onClick(View view) {
        int code = VaultVideosFolderActivity.defaultPosition;
    }
}
