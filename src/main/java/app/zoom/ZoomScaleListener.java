/*
 * Forwards pinch events from a ScaleGestureDetector to the ZoomingRecyclerView's scaleListener,
 * and does nothing for any event that finds that field null. On begin it first sets
 * MainActivity.isAdPending, which ZoomItemAnimator.onScaleEnd clears two seconds after the pinch
 * ends.
 */
package app.zoom;

import android.view.ScaleGestureDetector;

import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.photos.zoomrecycleview.ZoomingRecyclerView;

public class ZoomScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final ZoomingRecyclerView recyclerView;

    public ZoomScaleListener(ZoomingRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final boolean hasTarget() {
        return recyclerView.scaleListener != null;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (hasTarget()) {
            return recyclerView.scaleListener.onScale(detector);
        }
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        if (hasTarget()) {

            MainActivity.isAdPending = true;

            return recyclerView.scaleListener.onScaleBegin(detector);
        }
        // A false result from onScaleBegin tells the detector not to treat this gesture as a scale
        // in progress.
        return false;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        if (hasTarget()) {
            recyclerView.scaleListener.onScaleEnd(detector);
        }
    }
}
