/*
 * Click handler dispatched on kind. Kind 0 switches the video player to landscape, kind 1 steps
 * the vault audio player back one track, and kind 2 opens the screen for adding photos to the
 * vault. Kind 3 removes the last child of the passcode's code container, and any other kind leaves
 * the video-saving screen through its back handling. Kind 1 mirrors the next-track logic in
 * RecoveryClickListener. It loads entry currentIndex - 1 and restarts the shared MediaPlayer on
 * it. Only after a successful start does it update the title, buttons and index. Because target is
 * cast per click, it must match the kind.
 */
package app.ui.listeners;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ai.gallery.ui.activities.player.VideoPlayerActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AddMediaToVault;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AudioVaultListActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultPhotosFolderActivity;
import com.example.ai.gallery.ui.activities.tools.vault.view.PasscodeView;
import com.example.ai.gallery.videoeditor.ui.SaveVideoFileActivity;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class VaultClickListener implements View.OnClickListener {
    /**
     * Picks the onClick branch. Values 0 to 3 are specific, and anything else uses the save-video
     * branch.
     */
    public final int kind;
    /**
     * Cast per click to VideoPlayerActivity, AudioVaultListActivity, VaultPhotosFolderActivity,
     * PasscodeView or SaveVideoFileActivity, depending on kind.
     */
    public final Object target;

    public VaultClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.target;
                boolean inForeground = VideoPlayerActivity.isInForeground;
                // Orientation 1 is portrait, and landscape (0) is requested only then. The buttons
                // swap in every case.
                if (videoPlayerActivity.getResources().getConfiguration().orientation == 1) {
                    videoPlayerActivity.setRequestedOrientation(0);
                }
                videoPlayerActivity.landscapeButton.setVisibility(View.GONE);
                videoPlayerActivity.portraitButton.setVisibility(View.VISIBLE);
                return;
            case 1:
                AudioVaultListActivity audioVaultListActivity = (AudioVaultListActivity) this.target;
                Intrinsics.checkNotNullParameter(audioVaultListActivity, "this$0");
                // Precondition: currentIndex must be at least 1, since at 0 the index -1 makes get
                // throw. For example, currentIndex 2 loads entry 1.
                String path = audioVaultListActivity.audioFiles.get(audioVaultListActivity.currentIndex - 1).path;
                Intrinsics.checkNotNull(path);
                String name = audioVaultListActivity.audioFiles.get(audioVaultListActivity.currentIndex - 1).title;
                Intrinsics.checkNotNull(name);
                MediaPlayer mediaPlayer = audioVaultListActivity.mediaPlayer;
                if (mediaPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPlayer");
                    throw null;
                }
                mediaPlayer.setAudioStreamType(3);
                // Same required MediaPlayer order as the forward step: reset, set source, prepare
                // synchronously, start. Stream type 3 on the line above is STREAM_MUSIC.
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
                // The index drops only after playback started. Previous hides once the index
                // reaches 0; for example, going from 1 to 0 hides it.
                int newIndex = audioVaultListActivity.currentIndex - 1;
                audioVaultListActivity.currentIndex = newIndex;
                if (newIndex == 0) {
                    ImageView previousButton = audioVaultListActivity.previousButton;
                    if (previousButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("btnPrevious");
                        throw null;
                    }
                    previousButton.setVisibility(View.GONE);
                } else {
                    ImageView previousButton = audioVaultListActivity.previousButton;
                    if (previousButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("btnPrevious");
                        throw null;
                    }
                    previousButton.setVisibility(View.VISIBLE);
                }
                // Next hides only when the new index is the last one, for example size 3 and index
                // 2. Stepping back from the last track therefore shows it again.
                int size = audioVaultListActivity.audioFiles.size();
                int nextIndex = audioVaultListActivity.currentIndex + 1;
                ImageView nextButton = audioVaultListActivity.nextButton;
                if (size == nextIndex) {
                    if (nextButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("btnNext");
                        throw null;
                    }
                    nextButton.setVisibility(View.GONE);
                    return;
                }
                if (nextButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnNext");
                    throw null;
                }
                nextButton.setVisibility(View.VISIBLE);
                return;
            case 2:
                VaultPhotosFolderActivity vaultPhotosFolderActivity = (VaultPhotosFolderActivity) this.target;
                Intrinsics.checkNotNullParameter(vaultPhotosFolderActivity, "this$0");
                // The static field and the "folder" extra are both set before startActivity, so
                // they are in place when AddMediaToVault is created.
                VaultActivity.sampleText = "photos";
                Intent intent = new Intent(vaultPhotosFolderActivity, AddMediaToVault.class);
                intent.putExtra("folder", "ai_gallery");
                vaultPhotosFolderActivity.startActivity(intent);
                return;
            case 3:
                PasscodeView passcodeView = (PasscodeView) this.target;
                int childCount = passcodeView.codeContainer.getChildCount();
                // With no children, nothing is removed, which avoids removeViewAt(-1). Otherwise
                // only the newest entry goes. For example, with 4 children the one at index 3 is
                // removed.
                if (childCount > 0) {
                    passcodeView.codeContainer.removeViewAt(childCount - 1);
                    return;
                }
                return;
            default:
                SaveVideoFileActivity saveVideoFileActivity = (SaveVideoFileActivity) this.target;
                int defaultInt = SaveVideoFileActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(saveVideoFileActivity, "this$0");
                // Delegates to the activity's back handling.
                saveVideoFileActivity.onBackPressed();
                return;
        }
    }
}
