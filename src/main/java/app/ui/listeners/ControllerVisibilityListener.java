/*
 * Keeps the video player's overlay in step with its playback controller. When the controller is
 * showing, the mini-player and orientation layouts appear, and so does the mini-player intro until
 * the "introStatus" preference reads "1". When the controller hides, those layouts and the
 * screen-orientation layout are removed. All the state it touches lives in instance and static
 * fields of VideoPlayerActivity.
 */
package app.ui.listeners;

import android.view.View;

import com.example.ai.gallery.ui.activities.player.VideoPlayerActivity;
import com.google.android.exoplayer2.ui.PlayerControlView;

import java.util.Objects;

public final class ControllerVisibilityListener implements PlayerControlView.VisibilityListener {
    public final VideoPlayerActivity activity;

    public ControllerVisibilityListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    /**
     * The visibility argument is never read. The controller's current state is queried instead, so
     * the result matches whatever playerView reports at the moment of the call.
     */
    @Override
    public final void onVisibilityChange(int visibility) {
        VideoPlayerActivity videoPlayerActivity = this.activity;
        boolean inForeground = VideoPlayerActivity.isInForeground;
        Objects.requireNonNull(videoPlayerActivity);
        if (VideoPlayerActivity.playerView.isControllerVisible()) {
            videoPlayerActivity.controlsVisible = true;
            videoPlayerActivity.miniPlayerLayout.setVisibility(View.VISIBLE);
            videoPlayerActivity.orientationLayout.setVisibility(View.VISIBLE);
            // Preference mode 0 is private. When the key was never written, the default string is
            // not "1", so the intro is shown. The early return stops the last line from hiding it
            // again.
            if (!videoPlayerActivity.getSharedPreferences("MY_PREFS", 0).getString("introStatus", "No name defined").equals("1")) {
                VideoPlayerActivity.miniPlayerIntroLayout.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            videoPlayerActivity.controlsVisible = false;
            videoPlayerActivity.screenOrientationLayout.setVisibility(View.GONE);
            videoPlayerActivity.miniPlayerLayout.setVisibility(View.GONE);
            videoPlayerActivity.orientationLayout.setVisibility(View.GONE);
        }
        // Reached when the controls hide, or when they show and the intro is already marked "1".
        VideoPlayerActivity.miniPlayerIntroLayout.setVisibility(View.GONE);
    }
}
