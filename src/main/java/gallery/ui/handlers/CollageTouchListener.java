/*
 * Handles touches on one image inside a MyCollageView in two stages. The first stage feeds the
 * collage view's shared MultiTouchTracker, a two-pointer state machine. It picks two pointer ids,
 * re-snapshots on each pointer change, and on each move builds a TransformParams with scale,
 * rotation, translation and pivot for MyCollageView.applyTransform. The second stage handles
 * one-finger dragging and tap detection, using a start point, an active pointer id and a timestamp
 * kept on the collage view. The tracker's listening flag links the two stages: dragging is skipped
 * while a two-finger gesture is running.
 */
package gallery.ui.handlers;

import android.view.MotionEvent;
import android.view.View;

import app.drive.model.BorderImageView;

import com.example.ai.gallery.ui.activities.tools.collage.MultiTouchTracker;
import com.example.ai.gallery.ui.activities.tools.collage.MyCollageView;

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
        // Action codes are the MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel, 5 pointer
        // down and 6 pointer up. A fresh down always resets the tracker, so state left by an
        // interrupted gesture cannot carry into a new one.
        if (actionMasked == 0) {
            tracker.reset();
        }
        // While the tracker is marked invalid the whole two-finger stage is skipped, but the drag
        // stage below still runs.
        if (!tracker.invalid) {
            // Before a gesture starts, only down, up and pointer-down have an effect; moves,
            // cancel and pointer-up are ignored here.
            if (!tracker.listening) {
                if (actionMasked != 0) {
                    if (actionMasked != 1) {
                        // A second finger starts scaling. The new pointer becomes pointerId2. If
                        // pointerId1 is gone or equals it, another down pointer takes its place.
                        if (actionMasked == 5) {
                            MotionEvent prevEvent = tracker.previousEvent;
                            if (prevEvent != null) {
                                // The old snapshot goes back to the pool before a new one is
                                // taken, because MotionEvent.obtain copies are pooled objects that
                                // must be recycled.
                                prevEvent.recycle();
                            }
                            tracker.previousEvent = MotionEvent.obtain(motionEvent);
                            int actionIndex = motionEvent.getActionIndex();
                            int index0 = motionEvent.findPointerIndex(tracker.pointerId1);
                            int id1 = tracker.pointerId2 = motionEvent.getPointerId(actionIndex);
                            if (index0 < 0 || index0 == actionIndex) {
                                tracker.pointerId1 = motionEvent.getPointerId(tracker.findOtherPointerIndex(motionEvent, id1, -1));
                            }
                            tracker.pending = false;
                            // startGesture runs on the current event before the listener's onStart
                            // gets the tracker, and listening is set last, so the next move takes
                            // the transform branch.
                            tracker.startGesture(view, motionEvent);
                            ((MyCollageView.ScaleGestureListener) tracker.listener).onStart(view, tracker);
                            tracker.listening = true;
                        }
                    } else {
                        tracker.reset();
                    }
                } else {
                    // A first finger only records pointerId1 and sets pending; no transform can
                    // happen until a second finger arrives.
                    int pointerId = motionEvent.getPointerId(0);
                    tracker.pointerId1 = pointerId;
                    tracker.pending = true;
                }
            } else if (actionMasked == 1) {
                tracker.reset();
            } else if (actionMasked == 2) {
                // A transform is applied only when currentPressure divided by previousPressure is
                // above 0.67. A move whose pressure falls from 1.0 to 0.6 gives a ratio of 0.6 and
                // is skipped.
                tracker.startGesture(view, motionEvent);
                if (tracker.currentPressure / tracker.previousPressure > 0.67F) {
                    MyCollageView.ScaleGestureListener listener = (MyCollageView.ScaleGestureListener) tracker.listener;
                    MyCollageView.TransformParams info = new MyCollageView.TransformParams();
                    // The value -1 marks lastFocus, lastSpan and lastAngle as not yet computed.
                    // lastSpan takes the length of the current vector and lastAngle the length of
                    // the previous one, and lastFocus is their ratio, used as the scale. A current
                    // length of 150 over a previous length of 100 gives a scale of 1.5.
                    if (tracker.lastFocus == -1.0F) {
                        if (tracker.lastSpan == -1.0F) {
                            float diffX = tracker.curVectorX;
                            float diffY = tracker.curVectorY;
                            tracker.lastSpan = (float) Math.sqrt(diffY * diffY + diffX * diffX);
                        }
                        float currLength = tracker.lastSpan;
                        if (tracker.lastAngle == -1.0F) {
                            float diffX = tracker.prevVectorX;
                            float diffY = tracker.prevVectorY;
                            tracker.lastAngle = (float) Math.sqrt(diffY * diffY + diffX * diffX);
                        }
                        tracker.lastFocus = currLength / tracker.lastAngle;
                    }
                    info.scale = tracker.lastFocus;
                    NormalizedPoint prevVector = listener.scaleMatrix;
                    NormalizedPoint currVector = tracker.deltaVector;
                    int defaultId = NormalizedPoint.DEFAULT_ID;
                    // normalize works in place, so listener.scaleMatrix and tracker.deltaVector
                    // stay unit vectors after this.
                    prevVector.normalize();
                    currVector.normalize();
                    // Angle between the two span vectors, in degrees
                    info.rotation = (float) ((Math.atan2(currVector.y, currVector.x) - Math.atan2(prevVector.y, prevVector.x)) * 57.29577951308232);
                    float focusX = tracker.focusX;
                    float pivotX = listener.focusX;
                    // The translation is the tracker's focus minus the listener's stored focus,
                    // and that stored point is also the pivot, so scale and rotation turn about
                    // the listener's point.
                    info.translateX = focusX - pivotX;
                    float focusY = tracker.focusY;
                    float pivotY = listener.focusY;
                    info.translateY = focusY - pivotY;
                    info.pivotX = pivotX;
                    info.pivotY = pivotY;
                    MyCollageView outerView = collageView;
                    // The collage view's scale bounds travel with every transform handed to
                    // applyTransform.
                    info.minScale = outerView.minScale;
                    info.maxScale = outerView.maxScale;
                    MyCollageView.applyTransform(view, info);
                }
            } else if (actionMasked == 3) {
                tracker.reset();
            } else if (actionMasked == 5) {
                // A further finger during a gesture restarts it: the tracker is reset, then
                // refilled with one of the old pair plus the new finger.
                int activeId0 = tracker.pointerId1;
                int activeId1 = tracker.pointerId2;
                tracker.reset();
                tracker.previousEvent = MotionEvent.obtain(motionEvent);
                // pending tells which tracked pointer is newer, with true meaning pointerId1, and
                // the newer one is kept. With pointers 0 and 1 tracked and pending false, a new
                // finger with id 2 gives the pair 1 and 2.
                tracker.pointerId1 = !tracker.pending ? activeId1 : activeId0;
                tracker.pointerId2 = motionEvent.getPointerId(motionEvent.getActionIndex());
                tracker.pending = false;
                // As when a gesture starts, a kept id that is no longer down, or that equals the
                // new one, is replaced by another pointer that is still down.
                if (motionEvent.findPointerIndex(tracker.pointerId1) < 0 || tracker.pointerId1 == tracker.pointerId2) {
                    tracker.pointerId1 = motionEvent.getPointerId(tracker.findOtherPointerIndex(motionEvent, tracker.pointerId2, -1));
                }
                tracker.startGesture(view, motionEvent);
                ((MyCollageView.ScaleGestureListener) tracker.listener).onStart(view, tracker);
                tracker.listening = true;
            } else if (actionMasked == 6) {
                int pointerCount = motionEvent.getPointerCount();
                int actionIndex = motionEvent.getActionIndex();
                int upPointerId = motionEvent.getPointerId(actionIndex);
                boolean gestureEnded;
                // With more than two fingers down the gesture can go on. If a tracked finger
                // lifts, another finger, not at the lifted index, takes its place and the gesture
                // restarts. A lifted untracked finger leaves the pair as it is. If no replacement
                // exists, the gesture ends. With two fingers or fewer, lifting one always ends it.
                if (pointerCount > 2) {
                    int activeId0 = tracker.pointerId1;
                    ended: {
                        untracked: {
                            if (upPointerId == activeId0) {
                                int newIndex = tracker.findOtherPointerIndex(motionEvent, tracker.pointerId2, actionIndex);
                                if (newIndex < 0) {
                                    gestureEnded = true;
                                    break ended;
                                }
                                tracker.pointerId1 = motionEvent.getPointerId(newIndex);
                                // pending true marks the replacement pointerId1 as the newer
                                // pointer; in the other branch pending false marks pointerId2.
                                tracker.pending = true;
                            } else {
                                if (upPointerId != tracker.pointerId2) {
                                    break untracked;
                                }
                                int newIndex = tracker.findOtherPointerIndex(motionEvent, activeId0, actionIndex);
                                if (newIndex < 0) {
                                    gestureEnded = true;
                                    break ended;
                                }
                                tracker.pointerId2 = motionEvent.getPointerId(newIndex);
                                tracker.pending = false;
                            }
                            tracker.previousEvent = MotionEvent.obtain(motionEvent);
                            tracker.startGesture(view, motionEvent);
                            ((MyCollageView.ScaleGestureListener) tracker.listener).onStart(view, tracker);
                            tracker.listening = true;
                        }
                        gestureEnded = false;
                    }
                    // Whenever more than two pointers are down, the snapshot is replaced and
                    // startGesture runs again, including when the gesture is about to end.
                    tracker.previousEvent.recycle();
                    tracker.previousEvent = MotionEvent.obtain(motionEvent);
                    tracker.startGesture(view, motionEvent);
                } else {
                    gestureEnded = true;
                }
                // The finger still down becomes pointerId1 and most recent, ready to pair with a
                // later second finger.
                if (gestureEnded) {
                    tracker.startGesture(view, motionEvent);
                    int pointerId = tracker.pointerId1;
                    if (upPointerId == pointerId) {
                        pointerId = tracker.pointerId2;
                    }
                    // The focus moves to the finger that stays down, picked as the tracked id that
                    // was not lifted.
                    int index = motionEvent.findPointerIndex(pointerId);
                    tracker.focusX = motionEvent.getX(index);
                    tracker.focusY = motionEvent.getY(index);
                    tracker.reset();
                    tracker.pointerId1 = pointerId;
                    tracker.pending = true;
                }
            }
        }
        int action = motionEvent.getAction();
        // The second stage runs for every event, whatever state the tracker is in.
        switch (action & MotionEvent.ACTION_MASK) {
            case 0:
                // On down, the start point, the first pointer as active drag pointer and the time
                // are recorded for the drag and tap checks.
                collageView.startX = motionEvent.getX();
                collageView.startY = motionEvent.getY();
                collageView.activePointerId = motionEvent.getPointerId(0);
                collageView.lastTouchTime = System.currentTimeMillis();
                break;
            case 1:
                // A tap needs a combined x plus y movement under 10, less than 200 ms since down,
                // and neither axis beyond 200. For example, moving 3 and 4 within 150 ms gives 7,
                // so the image is brought to the front.
                float dx = Math.abs(motionEvent.getX() - collageView.startX) + Math.abs(motionEvent.getY() - collageView.startY);
                boolean isTap = dx < 10.0f;
                boolean isQuickTap = System.currentTimeMillis() - collageView.lastTouchTime < 200L;
                float deltaX = Math.abs(motionEvent.getX() - collageView.startX);
                float deltaY = Math.abs(motionEvent.getY() - collageView.startY);
                boolean isNotDrag = deltaX <= 200.0f && deltaY <= 200.0f;
                if (isNotDrag && isTap && isQuickTap) {
                    targetView.bringToFront();
                }
                collageView.activePointerId = -1;
                break;
            case 2:
                // Dragging follows the active pointer's offset from the start point, and only
                // while no two-finger gesture is running. After up or cancel the id is -1, so no
                // pointer index is found and nothing moves.
                int pointerIndex = motionEvent.findPointerIndex(collageView.activePointerId);
                if (pointerIndex != -1) {
                    float currentX = motionEvent.getX(pointerIndex);
                    float currentY = motionEvent.getY(pointerIndex);
                    if (!collageView.scaleDetector.listening) {
                        MyCollageView.translateView(view, currentX - collageView.startX, currentY - collageView.startY);
                        break;
                    }
                }
                break;
            case 3:
                collageView.activePointerId = -1;
                break;
            case 6:
                // Bits 8 to 15 of the action hold the pointer index; for example, an action of
                // 0x0106 gives index 1.
                int pointerIndex2 = (65280 & action) >> 8;
                int pointerId = motionEvent.getPointerId(pointerIndex2);
                if (pointerId == collageView.activePointerId) {
                    // When the active pointer lifts, the drag passes to index 0 or 1, whichever
                    // did not lift, and the start point moves to that finger.
                    int newPointerIndex = pointerIndex2 == 0 ? 1 : 0;
                    collageView.startX = motionEvent.getX(newPointerIndex);
                    collageView.startY = motionEvent.getY(newPointerIndex);
                    collageView.activePointerId = motionEvent.getPointerId(newPointerIndex);
                    break;
                }
                break;
        }
        // Returning true consumes every event, so the rest of the gesture's events keep coming to
        // this listener.
        return true;
    }
}
