package gestures;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for a preview page's image: a single tap and a horizontal fling are reported to
 * the callback. Used by the media viewer's pages and the recycle-bin preview's pages.
 */
public class GestureTouchListener implements View.OnTouchListener {

    /** What the page does on a tap and on a swipe. */
    public interface GestureCallback {
        void onTap();

        void onSwipe(boolean leftToRight);
    }

    private final GestureDetector detector;

    public GestureTouchListener(Context context, final GestureCallback callback) {
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // The rest of the gesture is only delivered when the down is taken.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                callback.onTap();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                callback.onSwipe(e2.getX() > e1.getX());
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }
}
