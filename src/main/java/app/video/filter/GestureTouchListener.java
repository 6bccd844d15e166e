/*
 * Turns taps on the video view into play and pause: every touch event goes to a GestureDetector
 * whose listener acts on confirmed single taps.
 */
package app.video.filter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.Player;

import kotlin.jvm.internal.Intrinsics;

public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public GestureTouchListener(final VideoEffectsFragment activity) {
        detector = new GestureDetector(
                activity.requireActivity(), new TapGestureListener(activity)
        );
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning true consumes every event, which lets the detector see the full down-up
        // sequence of a tap; the view's own touch handling gets none of them.
        return true;
    }

    public static final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        public final VideoEffectsFragment fragment;

        public TapGestureListener(final VideoEffectsFragment fragment) {
            this.fragment = fragment;
        }

        // A single tap toggles playback, restarting from the beginning once playback has ended.
        @Override
        public boolean onSingleTapConfirmed(final MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            if (fragment.getPlayer().getPlaybackState() == Player.STATE_ENDED) {
                fragment.getPlayer().seekTo(0);
            }
            // After that seek isPlaying is false, so an ended video starts again; otherwise a
            // playing video pauses and a paused one resumes.
            fragment.getPlayer().setPlayWhenReady(!fragment.getPlayer().isPlaying());
            return super.onSingleTapConfirmed(e);
        }
    }
}
