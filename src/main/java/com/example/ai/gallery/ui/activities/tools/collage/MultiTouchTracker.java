/*
 * Tracks a two-finger gesture by keeping copies of the previous and current MotionEvent. For two
 * stored pointer ids it derives the vector between the fingers in both events, their midpoint and
 * their summed pressures. startGesture reads previousEvent, so a previous event and both pointer
 * ids must be in place before it is called. reset recycles both stored events and clears the ids
 * and flags for a new gesture. When either pointer is missing from either event, the tracker sets
 * invalid and leaves the geometry alone.
 */
package com.example.ai.gallery.ui.activities.tools.collage;

import android.view.MotionEvent;
import android.view.View;

import gallery.ui.handlers.NormalizedPoint;

import java.util.Objects;

public class MultiTouchTracker {
    public float currentPressure;
    public MotionEvent previousEvent;
    public final TouchListener listener;
    public MotionEvent currentEvent;
    public boolean listening;
    public int pointerId1;
    public int pointerId2;
    public float previousPressure;
    /**
     * Vector from the first to the second pointer in the current event; startGesture zeroes it
     * first, so a failed lookup leaves it at (0, 0).
     */
    public final NormalizedPoint deltaVector;
    public float curVectorY;
    public float curVectorX;
    public float prevVectorY;
    public float prevVectorX;
    public boolean invalid;
    public float focusX;
    public float focusY;
    public float lastSpan;
    public float lastFocus;
    public float lastAngle;
    public boolean pending;

    public MultiTouchTracker(TouchListener touchListener) {
        this.listener = touchListener;
        this.deltaVector = new NormalizedPoint();
    }

    // Returns the first pointer index that is neither the excluded index nor the given pointer's index, or -1.
    public final int findOtherPointerIndex(MotionEvent motionEvent, int pointerId, int excludedIndex) {
        int pointerCount = motionEvent.getPointerCount();
        int pointerIndex1 = motionEvent.findPointerIndex(pointerId);
        // Example: with three pointers down, the given pointer at index 0 and excludedIndex 1,
        // indices 0 and 1 are skipped and 2 is returned; with only those two pointers down the
        // result is -1.
        for (int i = 0; i < pointerCount; i++) {
            if (i != excludedIndex && i != pointerIndex1) {
                return i;
            }
        }
        return -1;
    }

    public final void reset() {
        if (this.previousEvent != null) {
            // The stored events are copies made by MotionEvent.obtain, so they are recycled here
            // before the references are dropped.
            this.previousEvent.recycle();
            this.previousEvent = null;
        }
        if (this.currentEvent != null) {
            this.currentEvent.recycle();
            this.currentEvent = null;
        }
        this.listening = false;
        this.pointerId1 = -1;
        this.pointerId2 = -1;
        this.invalid = false;
    }

    public final void startGesture(View view, MotionEvent motionEvent) {
        if (this.currentEvent != null) {
            this.currentEvent.recycle();
        }
        // A copy is kept because the framework may reuse the incoming event after dispatch; the
        // old copy is recycled first so it is not leaked.
        this.currentEvent = MotionEvent.obtain(motionEvent);
        this.lastSpan = -1.0f;
        this.lastAngle = -1.0f;
        this.lastFocus = -1.0f;
        this.deltaVector.set(0.0f, 0.0f);
        MotionEvent previousEvent = this.previousEvent;
        int pointerIndex1 = previousEvent.findPointerIndex(this.pointerId1);
        int pointerIndex2 = previousEvent.findPointerIndex(this.pointerId2);
        int findPointerIndex1 = motionEvent.findPointerIndex(this.pointerId1);
        int findPointerIndex2 = motionEvent.findPointerIndex(this.pointerId2);
        // Geometry is updated only when both ids resolve in both events; otherwise control falls
        // through to mark the gesture invalid.
        if (pointerIndex1 >= 0 && pointerIndex2 >= 0 && findPointerIndex1 >= 0 && findPointerIndex2 >= 0) {
            float x1 = previousEvent.getX(pointerIndex1);
            float y1 = previousEvent.getY(pointerIndex1);
            float x2 = previousEvent.getX(pointerIndex2);
            float y2 = previousEvent.getY(pointerIndex2);
            float x1_cur = motionEvent.getX(findPointerIndex1);
            float y1_cur = motionEvent.getY(findPointerIndex1);
            float x2_cur = motionEvent.getX(findPointerIndex2);
            float y2_cur = motionEvent.getY(findPointerIndex2);
            float deltaX = x2_cur - x1_cur;
            float deltaY = y2_cur - y1_cur;
            this.deltaVector.set(deltaX, deltaY);
            this.prevVectorX = x2 - x1;
            this.prevVectorY = y2 - y1;
            this.curVectorX = deltaX;
            this.curVectorY = deltaY;
            // The focus is the midpoint: fingers at (100, 200) and (300, 600) give a delta of
            // (200, 400) and a focus of (200, 400).
            this.focusX = x1_cur + deltaX * 0.5f;
            this.focusY = y1_cur + deltaY * 0.5f;
            float pressure1 = motionEvent.getPressure(findPointerIndex1);
            this.currentPressure = pressure1 + motionEvent.getPressure(findPointerIndex2);
            float prevPressure1 = previousEvent.getPressure(pointerIndex1);
            this.previousPressure = prevPressure1 + previousEvent.getPressure(pointerIndex2);
            return;
        }
        this.invalid = true;
        if (this.listening) {
            Objects.requireNonNull(this.listener);
        }
    }

    public static class DefaultTouchListener implements TouchListener {
    }

    public interface TouchListener {
    }
}
