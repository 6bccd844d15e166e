/*
 * Shared stateless click handler whose onClick only reads the audio folder screen's static default
 * position and has no other effect.
 */
package app.vault.listeners;

import android.view.View;

import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultAudioFolderActivity;

public final class AudioFolderNoOpClickListener implements View.OnClickListener {
    public static final AudioFolderNoOpClickListener instance = new AudioFolderNoOpClickListener();

    @Override
    public final void onClick(View view) {
        int code = VaultAudioFolderActivity.defaultPosition;
    }
}
