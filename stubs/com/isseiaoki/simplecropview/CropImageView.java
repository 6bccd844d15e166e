// Stand-in for com.isseiaoki.simplecropview.CropImageView (SimpleCropView, not served here): shows a bitmap with a
// crop frame (free or at a set ratio) that a drag moves or, from a corner, resizes; rotates the bitmap; gives the
// cropped bitmap.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum CropMode {
        FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, FREE, CUSTOM, CIRCLE, CIRCLE_SQUARE
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_180D(180), ROTATE_270D(270), ROTATE_M90D(-90), ROTATE_M180D(-180), ROTATE_M270D(-270);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private Bitmap source;
    private CropMode cropMode = CropMode.FREE;
    private int ratioX = 1;
    private int ratioY = 1;
    /** The crop frame in bitmap coordinates. */
    private final RectF frame = new RectF();
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private float lastX;
    private float lastY;
    private int touchCorner = -1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x88000000);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.source = bitmap;
        super.setImageBitmap(bitmap);
        resetFrame();
    }

    public Bitmap getImageBitmap() {
        return source;
    }

    public void setCropMode(CropMode mode) {
        this.cropMode = mode;
        if (mode == CropMode.SQUARE || mode == CropMode.CIRCLE_SQUARE || mode == CropMode.CIRCLE) {
            ratioX = 1;
            ratioY = 1;
        } else if (mode == CropMode.RATIO_4_3) {
            ratioX = 4;
            ratioY = 3;
        } else if (mode == CropMode.RATIO_3_4) {
            ratioX = 3;
            ratioY = 4;
        } else if (mode == CropMode.RATIO_16_9) {
            ratioX = 16;
            ratioY = 9;
        } else if (mode == CropMode.RATIO_9_16) {
            ratioX = 9;
            ratioY = 16;
        }
        resetFrame();
    }

    public CropMode getCropMode() {
        return cropMode;
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        if (ratioX <= 0 || ratioY <= 0) {
            return;
        }
        this.cropMode = CropMode.CUSTOM;
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        resetFrame();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (source == null) {
            return;
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees.getValue());
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), rotation, true));
    }

    /** The part of the bitmap inside the frame. */
    public Bitmap getCroppedBitmap() {
        if (source == null) {
            return null;
        }
        int left = Math.max(0, Math.round(frame.left));
        int top = Math.max(0, Math.round(frame.top));
        int width = Math.max(1, Math.min(source.getWidth() - left, Math.round(frame.width())));
        int height = Math.max(1, Math.min(source.getHeight() - top, Math.round(frame.height())));
        return Bitmap.createBitmap(source, left, top, width, height);
    }

    /** The frame in bitmap coordinates. */
    public RectF getActualCropRect() {
        return new RectF(frame);
    }

    private boolean fixedRatio() {
        return cropMode != CropMode.FREE && cropMode != CropMode.FIT_IMAGE;
    }

    /** The largest frame of the ratio in the middle of the bitmap (the whole bitmap when free). */
    private void resetFrame() {
        if (source == null) {
            return;
        }
        float width = source.getWidth();
        float height = source.getHeight();
        if (fixedRatio()) {
            float ratio = ratioX / (float) ratioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float left = (source.getWidth() - width) / 2;
        float top = (source.getHeight() - height) / 2;
        frame.set(left, top, left + width, top + height);
        invalidate();
    }

    private void updateMatrix() {
        matrix.reset();
        if (source == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min(getWidth() / (float) source.getWidth(), getHeight() / (float) source.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - source.getWidth() * scale) / 2, (getHeight() - source.getHeight() * scale) / 2);
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (source == null) {
            return;
        }
        updateMatrix();
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(source, 0, 0, null);
        canvas.restore();
        RectF shown = new RectF(frame);
        matrix.mapRect(shown);
        canvas.drawRect(0, 0, getWidth(), shown.top, shadePaint);
        canvas.drawRect(0, shown.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, shown.top, shown.left, shown.bottom, shadePaint);
        canvas.drawRect(shown.right, shown.top, getWidth(), shown.bottom, shadePaint);
        canvas.drawRect(shown, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null) {
            return false;
        }
        updateMatrix();
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        float x = point[0];
        float y = point[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchCorner = corner(x, y);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchCorner >= 0) {
                    resize(x, y);
                } else {
                    move(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                touchCorner = -1;
                return true;
        }
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, -1 none. */
    private int corner(float x, float y) {
        float reach = Math.max(source.getWidth(), source.getHeight()) / 15.0f;
        float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top}, {frame.right, frame.bottom}, {frame.left, frame.bottom}};
        for (int i = 0; i < 4; i++) {
            if (Math.abs(corners[i][0] - x) < reach && Math.abs(corners[i][1] - y) < reach) {
                return i;
            }
        }
        return -1;
    }

    private void move(float dx, float dy) {
        dx = Math.max(-frame.left, Math.min(source.getWidth() - frame.right, dx));
        dy = Math.max(-frame.top, Math.min(source.getHeight() - frame.bottom, dy));
        frame.offset(dx, dy);
    }

    private void resize(float x, float y) {
        float min = Math.max(source.getWidth(), source.getHeight()) / 10.0f;
        x = Math.max(0, Math.min(source.getWidth(), x));
        y = Math.max(0, Math.min(source.getHeight(), y));
        float anchorX = (touchCorner == 0 || touchCorner == 3) ? frame.right : frame.left;
        float anchorY = (touchCorner == 0 || touchCorner == 1) ? frame.bottom : frame.top;
        float width = Math.max(min, Math.abs(x - anchorX));
        float height = Math.max(min, Math.abs(y - anchorY));
        if (fixedRatio()) {
            float ratio = ratioX / (float) ratioY;
            if (width / height > ratio) {
                height = width / ratio;
            } else {
                width = height * ratio;
            }
        }
        float left = x < anchorX ? anchorX - width : anchorX;
        float top = y < anchorY ? anchorY - height : anchorY;
        RectF next = new RectF(left, top, left + width, top + height);
        if (next.left >= 0 && next.top >= 0 && next.right <= source.getWidth() && next.bottom <= source.getHeight()) {
            frame.set(next);
        }
    }
}
