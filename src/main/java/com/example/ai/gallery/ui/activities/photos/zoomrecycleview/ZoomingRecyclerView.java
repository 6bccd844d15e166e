/*
 * RecyclerView that feeds every touch event to a pinch-scale detector before normal dispatch, and
 * keeps touches from normal dispatch while an item animation is running.
 */
package com.example.ai.gallery.ui.activities.photos.zoomrecycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.core.view.ScaleGestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.zoom.ZoomScaleListener;

public class ZoomingRecyclerView extends RecyclerView {

    public final ScaleGestureDetector scaleDetector;
    public ScaleGestureDetector.OnScaleGestureListener scaleListener;

    public ZoomingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
        // With quick scale disabled, a double-tap followed by a drag does not start a scale
        // gesture; only two-finger pinches do.
        ScaleGestureDetectorCompat.setQuickScaleEnabled(scaleDetector, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        RecyclerView.ItemAnimator animator = getItemAnimator();
        boolean scaleHandled = scaleDetector.onTouchEvent(ev);
        boolean isAnimating = animator != null && animator.isRunning();
        
        if (isAnimating) {
            return scaleHandled;
        }
        // The non-short-circuit | makes super run even when the detector handled the event, so
        // scrolling and child views still receive it.
        return scaleHandled | super.dispatchTouchEvent(ev);
    }

    public void setOnScaleGestureListener(ScaleGestureDetector.OnScaleGestureListener listener) {
        this.scaleListener = listener;
    }

    @Override
    public void setItemAnimator(ItemAnimator animator) {
        super.setItemAnimator(animator);
    }
}
