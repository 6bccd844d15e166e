/*
 * Holds the collage images as children of a RelativeLayout: the activity fills stickers, the first
 * onMeasure with a non-zero size adds them all with random margins, and laidOut then stops further
 * placement. Static helpers move, scale and rotate a view through its translation, scale and
 * rotation properties, and compensate the translation when the pivot changes so the view stays
 * where it is on screen. setRandomPosition uses them to give each image a small starting tilt and
 * offset. ScaleGestureListener records a MultiTouchTracker's focus point and delta vector when a
 * gesture starts.
 */
package com.example.ai.gallery.ui.activities.tools.collage;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import gallery.ui.handlers.NormalizedPoint;
import app.drive.model.BorderImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MyCollageView extends RelativeLayout {
    public int viewWidth, viewHeight;
    public long lastTouchTime;
    public float startX, startY;
    /**
     * Filled by CollageActivity before layout; only entries present at the first measure with a
     * non-zero size get added as children.
     */
    public final List<BorderImageView> stickers = new ArrayList<>();
    public boolean laidOut = false;
    public final Random random = new Random();
    public float minScale = 0.2f;
    public float maxScale = 10.0f;
    public final MultiTouchTracker scaleDetector;
    public int activePointerId;
    public Context context;

    public MyCollageView(final Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.activePointerId = -1;
        this.scaleDetector = new MultiTouchTracker(new ScaleGestureListener());

        this.context = context;
        // Allow event delivery to all children concurrently
        setMotionEventSplittingEnabled(true);

        this.context = context;
        setMotionEventSplittingEnabled(true);
    }

    public static class TransformParams {
        public float scale;
        public float rotation;
        public float translateX;
        public float translateY;
        public float pivotX;
        public float pivotY;
        public float minScale;
        public float maxScale;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Randomly place images once when the view has a size
        if (!stickers.isEmpty() && !laidOut && viewWidth > 0 && viewHeight > 0) {
            for (BorderImageView sticker : stickers) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        sticker.getDrawable().getIntrinsicWidth(),
                        sticker.getDrawable().getIntrinsicHeight());

                // Random position
                int x = random.nextInt(viewWidth) - viewWidth / 4;
                int y = random.nextInt(viewHeight) - viewHeight / 4;
                params.leftMargin = x;
                params.topMargin = y;
                params.rightMargin = -x;
                params.bottomMargin = -y;

                addView(sticker, params);
            }
            // Set after the loop so later measure passes don't add the same children again, which
            // addView rejects for a view that already has a parent.
            laidOut = true;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static void translateView(View view, float dx, float dy) {
        final float[] delta = new float[]{dx, dy};
        // mapVectors applies the view's scale and rotation but not its translation, so dx and dy
        // are read in the view's own rotated and scaled frame; at a 90° rotation a pure dx moves
        // the view vertically.
        view.getMatrix().mapVectors(delta);
        view.setTranslationX(view.getTranslationX() + delta[0]);
        view.setTranslationY(view.getTranslationY() + delta[1]);
    }

    // Random value between -min and max, both inclusive
    public final int randomInRange(final int max, final int min) {
        // For (4, 2): Math.random() * 7 truncates to 0..6, and subtracting 2 gives -2..4.
        return -min + (int) (Math.random() * ((max - (-min)) + 1));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No background image drawing here
    }

    public static void applyTransform(View view, TransformParams params) {
        float pivotX = params.pivotX, pivotY = params.pivotY;
        // Changing only the pivot would move where the view's origin lands on screen; mapping the
        // origin before and after and subtracting the difference from the translation keeps the
        // view still.
        if (view.getPivotX() != pivotX || view.getPivotY() != pivotY) {
            float[] mappedPivot = new float[]{0f, 0f};
            view.getMatrix().mapPoints(mappedPivot);
            view.setPivotX(pivotX);
            view.setPivotY(pivotY);
            float[] newMappedPivot = new float[]{0f, 0f};
            view.getMatrix().mapPoints(newMappedPivot);
            float dx = newMappedPivot[0] - mappedPivot[0];
            float dy = newMappedPivot[1] - mappedPivot[1];
            view.setTranslationX(view.getTranslationX() - dx);
            view.setTranslationY(view.getTranslationY() - dy);
        }
        translateView(view, params.translateX, params.translateY);

        float newScale = view.getScaleX() * params.scale;
        // The product is clamped, so minScale and maxScale bound the resulting absolute scale, not
        // the factor applied.
        newScale = Math.max(params.minScale, Math.min(params.maxScale, newScale));
        view.setScaleX(newScale);
        view.setScaleY(newScale);

        float newRotation = view.getRotation() + params.rotation;
        // A single correction wraps the angle into -180..180, e.g. 170 + 20 = 190 becomes -170.
        if (newRotation > 180) newRotation -= 360;
        else if (newRotation < -180) newRotation += 360;
        view.setRotation(newRotation);
    }

    public void setRandomPosition(View view) {
        // Initialize TransformParams
        TransformParams params = new TransformParams();
        // Rotation, offsets and pivot each draw from -2 to 4 and scale from 0 to 4; with minScale
        // and maxScale both 0.5, the clamp sets the view's scale to exactly 0.5 whatever factor is
        // drawn.
        params.scale = randomInRange(4, 0);
        params.rotation = randomInRange(4, 2);
        params.translateX = randomInRange(4, 2);
        params.translateY = randomInRange(4, 2);
        params.pivotX = randomInRange(4, 2);
        params.pivotY = randomInRange(4, 2);
        params.minScale = 0.5f;
        params.maxScale = 0.5f;

        // Apply the transformation to the view
        applyTransform(view, params);
    }

    public class ScaleGestureListener extends MultiTouchTracker.DefaultTouchListener {
        public float focusX, focusY;
        public final NormalizedPoint scaleMatrix = new NormalizedPoint();

        public ScaleGestureListener() {
        }

        public boolean onStart(View view, MultiTouchTracker tracker) {
            this.focusX = tracker.focusX;
            this.focusY = tracker.focusY;
            this.scaleMatrix.set(tracker.deltaVector);
            return true;
        }
    }
}
