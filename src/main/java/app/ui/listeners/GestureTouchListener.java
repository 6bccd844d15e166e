/*
 * Sends every touch on the player surface to a GestureDetector first. When the detector does not
 * consume the event, a finger lift is treated as the end of a gesture. It resets the saved volume
 * and brightness to their -1 markers, hides the volume, brightness and fast-forward boxes, and
 * commits any pending seek on the shared static player.
 */
package app.ui.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.example.ai.gallery.ui.activities.player.VideoPlayerActivity;

import java.util.Objects;

public final class GestureTouchListener implements View.OnTouchListener {
    public final VideoPlayerActivity activity;
    public final GestureDetector detector;

    public GestureTouchListener(VideoPlayerActivity videoPlayerActivity, GestureDetector gestureDetector) {
        this.activity = videoPlayerActivity;
        this.detector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled = false;

        VideoPlayerActivity videoPlayerActivity = this.activity;
        GestureDetector gestureDetector = this.detector;
        boolean inForeground = VideoPlayerActivity.isInForeground;
        Objects.requireNonNull(videoPlayerActivity);
        // A consumed event returns true, so the view handles it no further; every other event
        // returns false.
        if (gestureDetector.onTouchEvent(motionEvent)) {
            handled = true;
        } else {
            // Masking with 255 strips the pointer-index bits and leaves the action code; 1 is
            // ACTION_UP.
            if ((motionEvent.getAction() & 255) == 1) {
                videoPlayerActivity.savedVolume = -1;
                videoPlayerActivity.savedBrightness = -1.0f;
                videoPlayerActivity.volumeBox.setVisibility(View.GONE);
                videoPlayerActivity.brightnessBox.setVisibility(View.GONE);
                videoPlayerActivity.fastForwardBox.setVisibility(View.GONE);
                // The seek runs once, at lift time, to whatever seekWindowIndex and seekTarget
                // hold then. The flag is cleared so a later lift does not seek again.
                if (videoPlayerActivity.isSeeking) {
                    VideoPlayerActivity.player.seekTo(videoPlayerActivity.seekWindowIndex, videoPlayerActivity.seekTarget);
                    videoPlayerActivity.isSeeking = false;
                }
            }
        }
        return handled;
    }
}
