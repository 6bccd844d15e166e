/*
 * Click handler that acts by action code: it dismisses a dialog, goes back from the album screen,
 * forwards the click to the vault item dialog, or pauses audio preview on the add-music fragment
 * and opens its audio picker.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;

import com.example.ai.gallery.ui.activities.photos.PhotosByAlbumActivity;
import com.google.android.exoplayer2.SimpleExoPlayer;

import app.musicdialog.AddMusicDialogFragment;
import vault.dialogs.VaultItemDialog;

public final class PlaybackClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public PlaybackClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }
    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:
                ((Dialog) target).dismiss();
                break;
            case 1:
                ((PhotosByAlbumActivity) target).onBackPressed();
                break;
            case 2:
                VaultItemDialog.dispatchClick((VaultItemDialog) target, view);
                break;
            default: {
                AddMusicDialogFragment fragment = (AddMusicDialogFragment) target;
                // stop any preview before picking an audio file
                SimpleExoPlayer player = fragment.player;
                player.setPlayWhenReady(false);
                MediaPlayer mediaPlayer = fragment.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
                fragment.pickLauncher.launch("audio/*", null);
                break;
            }
        }
    }
}
