/*
 * One click handler class serves four screens, and the kind given to the constructor picks the
 * branch. Kind 0 forces the video player into landscape and swaps its orientation buttons. Kind 1
 * dismisses a dialog, kind 2 forwards to the passcode view, and any other kind toggles playback on
 * the video-saving screen. The target is cast inside each click, so a kind paired with the wrong
 * object type fails with ClassCastException when clicked, not when built.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.activity.HideStatusRunnable;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.player.VideoPlayerActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultPhotosFolderActivity;
import com.example.ai.gallery.ui.activities.tools.vault.view.PasscodeView;
import com.example.ai.gallery.videoeditor.ui.SaveVideoFileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch. Values 0 to 2 are specific, and anything else falls to the
     * save-video branch.
     */
    public final int kind;
    /**
     * Its type must match kind: VideoPlayerActivity, Dialog, PasscodeView or SaveVideoFileActivity
     * respectively.
     */
    public final Object target;

    public PlaybackClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }



    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.target;
                boolean inForeground = VideoPlayerActivity.isInForeground;
                // 0 is SCREEN_ORIENTATION_LANDSCAPE. The portrait button then appears so the user
                // can switch back.
                videoPlayerActivity.setRequestedOrientation(0);
                videoPlayerActivity.portraitButton.setVisibility(View.VISIBLE);
                videoPlayerActivity.landscapeButton.setVisibility(View.GONE);
                return;
            case 1:
                Dialog dialog = (Dialog) this.target;
                int defaultPosition = VaultPhotosFolderActivity.defaultPosition;
                // Throws on a null dialog before dismiss is reached.
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 2:
                PasscodeView passcodeView = (PasscodeView) this.target;
                passcodeView.handleClick();
                return;
            default:
                SaveVideoFileActivity saveVideoFileActivity = (SaveVideoFileActivity) this.target;
                int defaultInt = SaveVideoFileActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(saveVideoFileActivity, "this$0");
                VideoView videoView = saveVideoFileActivity.videoView;
                // Each view field is null-checked before use. An unset field throws
                // UninitializedPropertyAccessException naming the property.
                if (videoView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videoView");
                    throw null;
                }
                // Branching on the live playing state makes repeated clicks alternate between
                // pause (play icon plus the status layout shown) and resume.
                if (videoView.isPlaying()) {
                    VideoView playingView = saveVideoFileActivity.videoView;
                    if (playingView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("videoView");
                        throw null;
                    }
                    playingView.pause();
                    ImageView playPauseIcon = saveVideoFileActivity.playPauseButton;
                    if (playPauseIcon == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playPause");
                        throw null;
                    }
                    playPauseIcon.setImageResource(R.drawable.video_icon);
                    RelativeLayout relativeLayout = saveVideoFileActivity.playingStatusLayout;
                    if (relativeLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rlPlayPause");
                        throw null;
                    }
                    relativeLayout.setVisibility(View.VISIBLE);
                    return;
                }
                VideoView pausedView = saveVideoFileActivity.videoView;
                if (pausedView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videoView");
                    throw null;
                }
                pausedView.start();
                ImageView playPauseIcon = saveVideoFileActivity.playPauseButton;
                if (playPauseIcon == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playPause");
                    throw null;
                }
                playPauseIcon.setImageResource(R.drawable.video_pause_icon);
                // After resuming, a HideStatusRunnable for this activity is queued on the main
                // looper to run 2000 ms later.
                new Handler(Looper.getMainLooper()).postDelayed(new HideStatusRunnable(saveVideoFileActivity, 2), 2000L);
                return;
        }
    }
}
