package gallery.ui.handlers;

import android.view.MotionEvent;
import android.view.View;

import app.drive.model.BorderImageView;

import com.example.ai.gallery.ui.activities.tools.collage.MultiTouchTracker;
import com.example.ai.gallery.ui.activities.tools.collage.MyCollageView;

/**
 * Feeds each touch to the collage view's scale tracker for two-finger scale and rotate, then
 * handles one-finger drag and tap. Always returns true so this view keeps receiving the whole
 * gesture.
 */
public final class CollageTouchListener implements View.OnTouchListener {
    public final MyCollageView collageView;
    public final BorderImageView targetView;

    public CollageTouchListener(MyCollageView myCollageView, BorderImageView borderImageView) {
        this.collageView = myCollageView;
        this.targetView = borderImageView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Multi-touch scale / rotate tracking
        MultiTouchTracker tracker = collageView.scaleDetector;
        int actionMasked = motionEvent.getActionMasked();
        // Masked action codes: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL, 5 POINTER_DOWN, 6 POINTER_UP. DOWN
        // always resets the tracker, so no state carries over from an earlier gesture.
        if (actionMasked == 0) {
            tracker.reset();
        }
        // Once the tracker marks the gesture invalid, only the drag and tap pass below runs.
        if (!tracker.invalidGesture) {
            if (!tracker.inProgress) {
                if (actionMasked != 0) {
                    if (actionMasked != 1) {
                        // A second finger starts scaling. The new pointer becomes activeId1. If
                        // activeId0 is gone or equals it, another down pointer takes its place.
                        if (actionMasked == 5) {
                            MotionEvent prevEvent = tracker.prevEvent;
                            if (prevEvent != null) {
                                // Obtained events come from a pool, so the old copy is recycled
                                // before a new one is kept.
                                prevEvent.recycle();
                            }
                            tracker.prevEvent = MotionEvent.obtain(motionEvent);
                            int actionIndex = motionEvent.getActionIndex();
                            int index0 = motionEvent.findPointerIndex(tracker.activeId0);
                            int id1 = tracker.activeId1 = motionEvent.getPointerId(actionIndex);
                            if (index0 < 0 || index0 == actionIndex) {
                                tracker.activeId0 = motionEvent.getPointerId(tracker.findNewActiveIndex(motionEvent, id1, -1));
                            }
                            tracker.active0MostRecent = false;
                            tracker.updateState(view, motionEvent);
                            ((MyCollageView.ScaleGestureListener) tracker.listener).onScaleBegin(view, tracker);
                            tracker.inProgress = true;
                        }
                    } else {
                        tracker.reset();
                    }
                } else {
                    int pointerId = motionEvent.getPointerId(0);
                    tracker.activeId0 = pointerId;
                    tracker.active0MostRecent = true;
                }
            } else if (actionMasked == 1) {
                tracker.reset();
            } else if (actionMasked == 2) {
                tracker.updateState(view, motionEvent);
                // A move is applied only when the pressure ratio to the previous sample exceeds
                // 0.67.
                if (tracker.currPressure / tracker.prevPressure > 0.67F) {
                    MyCollageView.ScaleGestureListener listener = (MyCollageView.ScaleGestureListener) tracker.listener;
                    MyCollageView.TransformInfo info = new MyCollageView.TransformInfo(null);
                    // -1 marks a value not yet computed for this frame, and each is cached once
                    // computed. Example: spans of 150 now and 100 before give scaleFactor 1.5.
                    if (tracker.scaleFactor == -1.0F) {
                        if (tracker.currLength == -1.0F) {
                            float diffX = tracker.currFingerDiffX;
                            float diffY = tracker.currFingerDiffY;
                            tracker.currLength = (float) Math.sqrt(diffY * diffY + diffX * diffX);
                        }
                        float currLength = tracker.currLength;
                        if (tracker.prevLength == -1.0F) {
                            float diffX = tracker.prevFingerDiffX;
                            float diffY = tracker.prevFingerDiffY;
                            tracker.prevLength = (float) Math.sqrt(diffY * diffY + diffX * diffX);
                        }
                        tracker.scaleFactor = currLength / tracker.prevLength;
                    }
                    info.deltaScale = tracker.scaleFactor;
                    NormalizedPoint prevVector = listener.prevSpanVector;
                    NormalizedPoint currVector = tracker.currSpanVector;
                    int defaultId = NormalizedPoint.DEFAULT_ID;
                    prevVector.normalize();
                    currVector.normalize();
                    // Angle between the two span vectors, in degrees
                    info.deltaAngle = (float) ((Math.atan2(currVector.y, currVector.x) - Math.atan2(prevVector.y, prevVector.x)) * 57.29577951308232);
                    float focusX = tracker.focusX;
                    float pivotX = listener.pivotX;
                    // Translation is the offset of the current focus from the listener's pivot.
                    info.deltaX = focusX - pivotX;
                    float focusY = tracker.focusY;
                    float pivotY = listener.pivotY;
                    info.deltaY = focusY - pivotY;
                    info.pivotX = pivotX;
                    info.pivotY = pivotY;
                    MyCollageView outerView = listener.this$0;
                    // Scale bounds travel with every delta.
                    info.minimumScale = outerView.minimumScale;
                    info.maximumScale = outerView.maximumScale;
                    MyCollageView.applyTransform(view, info);
                }
            } else if (actionMasked == 3) {
                tracker.reset();
            } else if (actionMasked == 5) {
                // A further finger during scaling rebuilds the pair. The ids are read before
                // reset. The most recent of the old pair is kept and paired with the new finger.
                int activeId0 = tracker.activeId0;
                int activeId1 = tracker.activeId1;
                tracker.reset();
                tracker.prevEvent = MotionEvent.obtain(motionEvent);
                tracker.activeId0 = !tracker.active0MostRecent ? activeId1 : activeId0;
                tracker.activeId1 = motionEvent.getPointerId(motionEvent.getActionIndex());
                tracker.active0MostRecent = false;
                if (motionEvent.findPointerIndex(tracker.activeId0) < 0 || tracker.activeId0 == tracker.activeId1) {
                    tracker.activeId0 = motionEvent.getPointerId(tracker.findNewActiveIndex(motionEvent, tracker.activeId1, -1));
                }
                tracker.updateState(view, motionEvent);
                ((MyCollageView.ScaleGestureListener) tracker.listener).onScaleBegin(view, tracker);
                tracker.inProgress = true;
            } else if (actionMasked == 6) {
                int pointerCount = motionEvent.getPointerCount();
                int actionIndex = motionEvent.getActionIndex();
                int upPointerId = motionEvent.getPointerId(actionIndex);
                boolean gestureEnded;
                // With more than two fingers, lifting a tracked one swaps in another remaining
                // pointer, and lifting an untracked one only refreshes state. With two or fewer
                // fingers, any lift ends the scale.
                if (pointerCount > 2) {
                    int activeId0 = tracker.activeId0;
                    ended: {
                        untracked: {
                            if (upPointerId == activeId0) {
                                int newIndex = tracker.findNewActiveIndex(motionEvent, tracker.activeId1, actionIndex);
                                // No other pointer is available to take over, so the gesture ends.
                                if (newIndex < 0) {
                                    gestureEnded = true;
                                    break ended;
                                }
                                tracker.activeId0 = motionEvent.getPointerId(newIndex);
                                tracker.active0MostRecent = true;
                            } else {
                                if (upPointerId != tracker.activeId1) {
                                    break untracked;
                                }
                                int newIndex = tracker.findNewActiveIndex(motionEvent, activeId0, actionIndex);
                                if (newIndex < 0) {
                                    gestureEnded = true;
                                    break ended;
                                }
                                tracker.activeId1 = motionEvent.getPointerId(newIndex);
                                tracker.active0MostRecent = false;
                            }
                            tracker.prevEvent = MotionEvent.obtain(motionEvent);
                            tracker.updateState(view, motionEvent);
                            ((MyCollageView.ScaleGestureListener) tracker.listener).onScaleBegin(view, tracker);
                            tracker.inProgress = true;
                        }
                        gestureEnded = false;
                    }
                    tracker.prevEvent.recycle();
                    tracker.prevEvent = MotionEvent.obtain(motionEvent);
                    tracker.updateState(view, motionEvent);
                } else {
                    gestureEnded = true;
                }
                // The finger still down becomes activeId0 and most recent, ready to pair with a
                // later second finger.
                if (gestureEnded) {
                    tracker.updateState(view, motionEvent);
                    int pointerId = tracker.activeId0;
                    if (upPointerId == pointerId) {
                        pointerId = tracker.activeId1;
                    }
                    int index = motionEvent.findPointerIndex(pointerId);
                    tracker.focusX = motionEvent.getX(index);
                    tracker.focusY = motionEvent.getY(index);
                    tracker.reset();
                    tracker.activeId0 = pointerId;
                    tracker.active0MostRecent = true;
                }
            }
        }
        // Second pass, separate from the scale tracker: single-finger drag and tap-to-front.
        int action = motionEvent.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case 0:
                collageView.startX = motionEvent.getX();
                collageView.startY = motionEvent.getY();
                collageView.activePointerId = motionEvent.getPointerId(0);
                collageView.lastTouchTime = System.currentTimeMillis();
                break;
            case 1:
                float dx = Math.abs(motionEvent.getX() - collageView.startX) + Math.abs(motionEvent.getY() - collageView.startY);
                // A tap needs |dx|+|dy| under 10 px and under 200 ms since DOWN. Example: 6 px
                // right and 3 px down within 150 ms counts.
                boolean isTap = dx < 10.0f;
                boolean isQuickTap = System.currentTimeMillis() - collageView.lastTouchTime < 200L;
                float deltaX = Math.abs(motionEvent.getX() - collageView.startX);
                float deltaY = Math.abs(motionEvent.getY() - collageView.startY);
                boolean isNotDrag = deltaX <= 200.0f && deltaY <= 200.0f;
                if (isNotDrag && isTap && isQuickTap) {
                    // A tap raises this image above its sibling collage pieces.
                    targetView.bringToFront();
                }
                collageView.activePointerId = -1;
                break;
            case 2:
                int pointerIndex = motionEvent.findPointerIndex(collageView.activePointerId);
                if (pointerIndex != -1) {
                    float currentX = motionEvent.getX(pointerIndex);
                    float currentY = motionEvent.getY(pointerIndex);
                    // Drag is skipped while scaling runs. It passes the offset from the DOWN
                    // position, not from the last move.
                    if (!collageView.scaleDetector.inProgress) {
                        MyCollageView.translateView(view, currentX - collageView.startX, currentY - collageView.startY);
                        break;
                    }
                }
                break;
            case 3:
                collageView.activePointerId = -1;
                break;
            case 6:
                // Bits 8–15 of the action hold the pointer index. Action 0x0106 is POINTER_UP for
                // index 1.
                int pointerIndex2 = (65280 & action) >> 8;
                int pointerId = motionEvent.getPointerId(pointerIndex2);
                if (pointerId == collageView.activePointerId) {
                    // When the dragging finger lifts, the drag switches to the other of the first
                    // two pointers and restarts its origin at that pointer's position.
                    int newPointerIndex = pointerIndex2 == 0 ? 1 : 0;
                    collageView.startX = motionEvent.getX(newPointerIndex);
                    collageView.startY = motionEvent.getY(newPointerIndex);
                    collageView.activePointerId = motionEvent.getPointerId(newPointerIndex);
                    break;
                }
                break;
        }
        return true;
    }
}
