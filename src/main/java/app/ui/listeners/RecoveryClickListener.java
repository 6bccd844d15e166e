/*
 * Another click handler dispatched on kind. Kind 0 takes the video player out of fullscreen, kind
 * 1 opens the recovered-media list for photos or videos, kind 2 advances the vault audio player
 * one track, and kind 3 goes back from the vault photo folder. Kind 2 holds most of the logic. It
 * loads the next entry from audioFiles and restarts the shared MediaPlayer on it. Only then does
 * it update the title, the play/pause buttons, currentIndex and the next/previous buttons. Kinds
 * outside 0 to 3 do nothing.
 */
package app.ui.listeners;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ai.gallery.ui.activities.player.VideoPlayerActivity;
import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveredMediaActivity;
import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveryActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AudioVaultListActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultPhotosFolderActivity;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class RecoveryClickListener implements View.OnClickListener {
    /**
     * Picks the onClick branch and must match the type of target.
     */
    public final int kind;
    /**
     * Cast per click to VideoPlayerActivity, RecoveryActivity, AudioVaultListActivity or
     * VaultPhotosFolderActivity, depending on kind.
     */
    public final Object target;

    public RecoveryClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }



    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.target;
                videoPlayerActivity.halfscreenButton.setVisibility(View.GONE);
                videoPlayerActivity.fullscreenButton.setVisibility(View.VISIBLE);
                // Configuration orientation 2 is landscape, and portrait (1) is requested only
                // then. A click while already in portrait only swaps the buttons.
                if (videoPlayerActivity.getResources().getConfiguration().orientation == 2) {
                    videoPlayerActivity.setRequestedOrientation(1);
                    return;
                }
                return;
            case 1:
                RecoveryActivity recoveryActivity = (RecoveryActivity) this.target;
                boolean refreshFlag = RecoveryActivity.refreshNeeded;
                Intrinsics.checkNotNullParameter(recoveryActivity, "this$0");
                // The static flag is cleared before launching, whatever the media type.
                RecoveryActivity.refreshNeeded = false;
                String which = recoveryActivity.mediaType;
                if (which == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("which");
                    throw null;
                }
                Intent intent;
                // Only the exact text "Videos" opens the list with isPhoto false. Any other value
                // opens it for photos.
                if (Intrinsics.areEqual(which, "Videos")) {
                    intent = new Intent(recoveryActivity, RecoveredMediaActivity.class);
                    intent.putExtra("isPhoto", false);
                } else {
                    intent = new Intent(recoveryActivity, RecoveredMediaActivity.class);
                    intent.putExtra("isPhoto", true);
                }
                recoveryActivity.startActivity(intent);
                return;
            case 2:
                AudioVaultListActivity audioVaultListActivity = (AudioVaultListActivity) this.target;
                Intrinsics.checkNotNullParameter(audioVaultListActivity, "this$0");
                // Precondition: currentIndex + 1 must be a valid index, or get throws. For
                // example, with 3 files and currentIndex 1, entry 2 is loaded. A null path or
                // title fails the checkNotNull calls.
                String path = audioVaultListActivity.audioFiles.get(audioVaultListActivity.currentIndex + 1).path;
                Intrinsics.checkNotNull(path);
                String name = audioVaultListActivity.audioFiles.get(audioVaultListActivity.currentIndex + 1).title;
                Intrinsics.checkNotNull(name);
                MediaPlayer mediaPlayer = audioVaultListActivity.mediaPlayer;
                if (mediaPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPlayer");
                    throw null;
                }
                // Stream type 3 is STREAM_MUSIC.
                mediaPlayer.setAudioStreamType(3);
                // MediaPlayer needs reset, setDataSource, prepare and start in this order. prepare
                // is synchronous and blocks the calling thread until the source is ready.
                try {
                    MediaPlayer resettingPlayer = audioVaultListActivity.mediaPlayer;
                    if (resettingPlayer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPlayer");
                        throw null;
                    }
                    resettingPlayer.reset();
                    MediaPlayer sourcePlayer = audioVaultListActivity.mediaPlayer;
                    if (sourcePlayer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPlayer");
                        throw null;
                    }
                    sourcePlayer.setDataSource(audioVaultListActivity.getApplicationContext(), Uri.parse(path));
                    MediaPlayer preparingPlayer = audioVaultListActivity.mediaPlayer;
                    if (preparingPlayer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPlayer");
                        throw null;
                    }
                    preparingPlayer.prepare();
                    MediaPlayer startingPlayer = audioVaultListActivity.mediaPlayer;
                    if (startingPlayer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPlayer");
                        throw null;
                    }
                    startingPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                TextView nameText = audioVaultListActivity.nameText;
                if (nameText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("txtName");
                    throw null;
                }
                nameText.setText(name);
                // The index moves only after a successful start, so it stays in step with the
                // track actually playing.
                audioVaultListActivity.currentIndex++;
                ImageView playButton = audioVaultListActivity.btnPlay;
                if (playButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnPlay");
                    throw null;
                }
                playButton.setVisibility(View.GONE);
                ImageView pauseButton = audioVaultListActivity.btnPause;
                if (pauseButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnPause");
                    throw null;
                }
                pauseButton.setVisibility(View.VISIBLE);
                // Next hides when the new index is the last one. For example, with 3 files and
                // currentIndex now 2, size 3 equals 2 + 1.
                if (audioVaultListActivity.audioFiles.size() == audioVaultListActivity.currentIndex + 1) {
                    ImageView nextButton = audioVaultListActivity.nextButton;
                    if (nextButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("btnNext");
                        throw null;
                    }
                    nextButton.setVisibility(View.GONE);
                } else {
                    ImageView nextButton = audioVaultListActivity.nextButton;
                    if (nextButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("btnNext");
                        throw null;
                    }
                    nextButton.setVisibility(View.VISIBLE);
                }
                // Previous hides only at index 0. Because the index was just incremented, any
                // start at 0 or above shows it.
                if (audioVaultListActivity.currentIndex == 0) {
                    ImageView previousButton = audioVaultListActivity.previousButton;
                    if (previousButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("btnPrevious");
                        throw null;
                    }
                    previousButton.setVisibility(View.GONE);
                    return;
                }
                ImageView previousButton = audioVaultListActivity.previousButton;
                if (previousButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnPrevious");
                    throw null;
                }
                previousButton.setVisibility(View.VISIBLE);
                return;
            case 3:
                VaultPhotosFolderActivity vaultPhotosFolderActivity = (VaultPhotosFolderActivity) this.target;
                Intrinsics.checkNotNullParameter(vaultPhotosFolderActivity, "this$0");
                // Leaves through the activity's own back handling.
                vaultPhotosFolderActivity.onBackPressed();
                return;
            default:
                // Any kind other than 0 to 3 does nothing.
                return;
        }
    }
}
