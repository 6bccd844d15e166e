/*
 * Drives pinch-to-zoom on a grid RecyclerView by changing the span count and moving item views by
 * hand instead of letting RecyclerView animate them. The scale detector calls onScaleBegin, then
 * onScale repeatedly, then onScaleEnd. applyScale first picks a zoom direction, changes the column
 * count on the next event, and from then on interpolates views. The column change triggers a
 * relayout whose animate* callbacks record each holder's old and new bounds in changes. At the end
 * an AnimatorSet moves every recorded view to its end bounds, and the controller state, scaleState
 * and changes are reset for the next gesture.
 */
package app.zoom;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Rect;
import android.os.Handler;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppLockPrefs;
import scalestate.ScaleState;
import scalestate.ScaleStateHolder;
import scalestate.ZoomInState;
import scalestate.ZoomOutState;

import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.photos.zoomrecycleview.ZoomingRecyclerView;

import java.util.ArrayList;

public class ZoomItemAnimator extends RecyclerView.ItemAnimator implements ScaleGestureDetector.OnScaleGestureListener {
    public AppLockPrefs prefs;
    /**
     * Set when a pinch changes the span count and cleared when the gesture ends or the end
     * animation finishes; together with animatorSet it drives isRunning.
     */
    public boolean animating;
    /**
     * The gesture-end animation; it is null until a gesture ends, and AnimationResetListener sets
     * it back to null when the set finishes.
     */
    public AnimatorSet animatorSet;
    public GridLayoutManager layoutManager;
    public ZoomingRecyclerView recyclerView;

    /**
     * Bounds recorded by the animate* callbacks during the relayout that follows a span change;
     * cleared at each gesture start and end.
     */
    public final ArrayList<ItemChangeInfo> changes = new ArrayList<>();
    /**
     * Null until a gesture's first directed scale event; once set, later events interpolate
     * instead of changing columns.
     */
    public ScaleState scaleState;

    /**
     * True from onScaleBegin until onScaleEnd.
     */
    public Boolean scaling = false;

    /**
     * Receives this animator as the callback's owner, which applyScale reads back through that
     * owner field.
     */
    public final ScaleStateHolder controller = new ScaleStateHolder(new AudioPickCallback(this));

    @Override
    public boolean isRunning() {
        return animating || (animatorSet != null && animatorSet.isRunning());
    }

    @Override
    public void runPendingAnimations() {
    }

    @Override
    public void endAnimations() {
    }

    /**
     * Like animateDisappearance, animatePersistence and animateChange, this only records the
     * change. A null info becomes an empty Rect, so the view would move from or to 0,0,0,0.
     * Returning false asks for no runPendingAnimations pass.
     */
    @Override
    public boolean animateAppearance(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo, RecyclerView.ItemAnimator.ItemHolderInfo postLayoutInfo) {
        Rect preLayoutBounds = preLayoutInfo == null ? new Rect() :
                new Rect(preLayoutInfo.left, preLayoutInfo.top, preLayoutInfo.right, preLayoutInfo.bottom);
        Rect postLayoutBounds = postLayoutInfo == null ? new Rect() :
                new Rect(postLayoutInfo.left, postLayoutInfo.top, postLayoutInfo.right, postLayoutInfo.bottom);
        ItemChangeInfo changeInfo = new ItemChangeInfo(viewHolder, preLayoutBounds, postLayoutBounds, 2);
        changes.add(changeInfo);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder preLayoutHolder, RecyclerView.ViewHolder postLayoutHolder,
                     RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo, RecyclerView.ItemAnimator.ItemHolderInfo postLayoutInfo) {
        Rect preLayoutBounds = preLayoutInfo == null ? new Rect() :
                new Rect(preLayoutInfo.left, preLayoutInfo.top, preLayoutInfo.right, preLayoutInfo.bottom);
        Rect postLayoutBounds = postLayoutInfo == null ? new Rect() :
                new Rect(postLayoutInfo.left, postLayoutInfo.top, postLayoutInfo.right, postLayoutInfo.bottom);
        // Because canReuseUpdatedViewHolder returns true, RecyclerView passes the same holder as
        // both arguments, so the recorded holder is the view that stays on screen.
        ItemChangeInfo changeInfo = new ItemChangeInfo(postLayoutHolder, preLayoutBounds, postLayoutBounds, 4);
        changes.add(changeInfo);
        return false;
    }

    @Override
    public boolean animatePersistence(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo, RecyclerView.ItemAnimator.ItemHolderInfo postLayoutInfo) {
        Rect preLayoutBounds = preLayoutInfo == null ? new Rect() :
                new Rect(preLayoutInfo.left, preLayoutInfo.top, preLayoutInfo.right, preLayoutInfo.bottom);
        Rect postLayoutBounds = postLayoutInfo == null ? new Rect() :
                new Rect(postLayoutInfo.left, postLayoutInfo.top, postLayoutInfo.right, postLayoutInfo.bottom);
        ItemChangeInfo changeInfo = new ItemChangeInfo(viewHolder, preLayoutBounds, postLayoutBounds, 3);
        changes.add(changeInfo);
        return false;
    }

    @Override
    public boolean animateDisappearance(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo, RecyclerView.ItemAnimator.ItemHolderInfo postLayoutInfo) {
        Rect preLayoutBounds = preLayoutInfo == null ? new Rect() :
                new Rect(preLayoutInfo.left, preLayoutInfo.top, preLayoutInfo.right, preLayoutInfo.bottom);
        Rect postLayoutBounds = postLayoutInfo == null ? new Rect() :
                new Rect(postLayoutInfo.left, postLayoutInfo.top, postLayoutInfo.right, postLayoutInfo.bottom);
        ItemChangeInfo changeInfo = new ItemChangeInfo(viewHolder, preLayoutBounds, postLayoutBounds, 1);
        changes.add(changeInfo);
        return false;
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        return true;
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder viewHolder) {
    }

    /**
     * Runs for every scale event. The first event with a factor other than 1 only picks a
     * direction. The next stores that state as scaleState and changes the column count. Every
     * later event moves the recorded views by the state's scale.
     */
    public final void applyScale(float scaleFactor) {
        boolean hasScaleState = controller.state != null;
        if (hasScaleState) {
            controller.state.setScaleFactor(scaleFactor);

            // The listener is the AudioPickCallback built in the field initializer, so owner
            // resolves back to this same animator.
            AudioPickCallback listener = (AudioPickCallback) controller.listener;
            ScaleState targetState = controller.state;
            ZoomItemAnimator owner = (ZoomItemAnimator) listener.owner;
            // scaleState is assigned in the else branch, so this branch runs on every event after
            // the one that found it null.
            boolean hasScaleStatePreviouslyAssigned = owner.scaleState != null;
            if (hasScaleStatePreviouslyAssigned) {
                // Move each item between its old and new bounds by the current scale
                for (ItemChangeInfo changeInfo : owner.changes) {
                    View view = changeInfo.viewHolder.itemView;
                    // Linear interpolation by scale: with start.top 100, end.top 300 and scale
                    // 0.25, the result is 100 + (int)(0.25 * 200) = 150; the int cast truncates
                    // toward zero.
                    int top = changeInfo.startBounds.top + (int) (owner.scaleState.getScale() * (changeInfo.endBounds.top - changeInfo.startBounds.top));
                    int left = changeInfo.startBounds.left + (int) (owner.scaleState.getScale() * (changeInfo.endBounds.left - changeInfo.startBounds.left));
                    int bottom = changeInfo.startBounds.bottom + (int) (owner.scaleState.getScale() * (changeInfo.endBounds.bottom - changeInfo.startBounds.bottom));
                    int right = changeInfo.startBounds.right + (int) (owner.scaleState.getScale() * (changeInfo.endBounds.right - changeInfo.startBounds.right));
                    // Setting the four edges directly moves and resizes the view without a layout
                    // pass, so the next real layout overrides these values.
                    view.setTop(top);
                    view.setLeft(left);
                    view.setBottom(bottom);
                    view.setRight(right);
                }
            } else {
                owner.scaleState = targetState;
                // Type 0 adds a column, up to 8, and type 1 removes one, down to 3; each new count
                // is persisted under COLUMNS with an asynchronous apply().
                switch (targetState.getType()) {
                    case 0: {
                        GridLayoutManager layoutManager = owner.layoutManager;
                        if (layoutManager.getSpanCount() < 8) {
                            layoutManager.setSpanCount(layoutManager.getSpanCount() + 1);
                            owner.prefs.prefs.edit().putInt("COLUMNS", owner.layoutManager.getSpanCount()).apply();
                            // The full data change makes RecyclerView relayout with the new span
                            // count, calling the animate* methods that fill changes for the
                            // interpolation above.
                            owner.recyclerView.getAdapter().notifyDataSetChanged();
                            // Keeps isRunning true until the gesture ends.
                            owner.animating = true;
                            return;
                        }
                        // At 8 columns nothing changes, but scaleState stays set, so later events
                        // only interpolate over whatever changes already holds.
                        return;
                    }
                    case 1: {
                        GridLayoutManager layoutManager2 = owner.layoutManager;
                        if (layoutManager2.getSpanCount() > 3) {
                            layoutManager2.setSpanCount(layoutManager2.getSpanCount() - 1);
                            owner.prefs.prefs.edit().putInt("COLUMNS", owner.layoutManager.getSpanCount()).apply();
                            owner.recyclerView.getAdapter().notifyDataSetChanged();
                            owner.animating = true;
                            return;
                        }
                        // At 3 columns only the controller state is dropped while scaleState stays
                        // set. The next event then picks a fresh direction, and the one after it
                        // goes straight to interpolation.
                        owner.controller.state = null;
                        return;
                    }
                    default:
                        return;
                }
            }
            return;
        }

        // No gesture yet: choose its direction from the scale factor
        ScaleState newScaleState = null;
        // A factor of exactly 1.0 picks neither direction, leaving the state null so the next
        // event tries again.
        if (scaleFactor > 1.0f) {
            newScaleState = new ZoomInState();

        } else if (scaleFactor < 1.0f) {
            newScaleState = new ZoomOutState();
        }
        controller.state = newScaleState;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        applyScale(detector.getScaleFactor());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Clears state left over from an earlier gesture before the first scale event picks a
        // direction.
        scaling = true;
        changes.clear();
        controller.state = null;
        applyScale(detector.getScaleFactor());
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        animating = false;
        ArrayList<ItemChangeInfo> anims = new ArrayList<>(changes);
        animatorSet = new AnimatorSet();
        // With no scaleState the pinch never changed columns, so the new AnimatorSet stays empty
        // and is never started.
        if (scaleState != null) {
            // Duration shrinks as the scale grows: scale 0.25 gives (long)(500 * 0.75) = 375 ms,
            // and scale 0.5 gives 250 ms.
            long duration = (long) (500 * (1.0f - scaleState.getScale()));
            animatorSet.setDuration(duration);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.addListener(new AnimationResetListener(this));

            ArrayList<Animator> animators = new ArrayList<>();
            for (ItemChangeInfo changeInfo : anims) {
                Rect end = changeInfo.endBounds;
                // Each view animates from wherever the interpolation left it to its recorded end
                // bounds, through the View setTop, setLeft, setBottom and setRight setters.
                Animator animator = ObjectAnimator.ofPropertyValuesHolder(changeInfo.viewHolder.itemView, PropertyValuesHolder.ofInt("top", end.top), PropertyValuesHolder.ofInt("left", end.left), PropertyValuesHolder.ofInt("bottom", end.bottom), PropertyValuesHolder.ofInt("right", end.right));
                animator.addListener(new ItemRestoreListener(this, changeInfo));
                animators.add(animator);
            }
            animatorSet.playTogether(animators);
            animatorSet.start();
        }

        scaling = false;
        // Two seconds after the pinch, taps count again (ZoomScaleListener blocked them at its start).
        new Handler().postDelayed(() -> MainActivity.isAdPending = false, 2000);

        // The reset happens after the animators start, so the next gesture begins fresh; the
        // running animators keep their own ItemChangeInfo references.
        scaleState = null;
        changes.clear();
        controller.state = null;
    }
}
