// The editor's picture: the filter view (the picture), the brush layer over it, and the stickers drawn on top
// (touch to select, drag to move, two fingers to scale and rotate, double-tap a text sticker to edit it).
package com.example.ai.gallery.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import image.effect.FilterRenderView;
import sticker.StickerEvents;
import sticker.StickerItem2;
import sticker.TextStickerItem;

public class PhotoEditorView extends FrameLayout {
    /** The picture without filter, under the filter view (shown while the filter view is hidden to compare). */
    public ImageView sourceView;
    public FilterRenderView glSurfaceView;
    public PhotoEditor drawingView;
    public Bitmap currentBitmap;
    public List<StickerItem2> stickers = new ArrayList<>();
    public StickerItem2 handlingSticker;
    public StickerItem2 lastHandlingSticker;
    /** While true the stickers stay put (a picture tool such as the brush owns the touches). */
    public boolean editingEnabled;
    public boolean drawCirclePoint;
    public int circleRadius;
    public float circleX = -1;
    public float circleY = -1;
    public StickerEvents.Listener stickerListener;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public GestureDetector gestureDetector;
    public float downX;
    public float downY;
    public float lastX;
    public float lastY;
    public float lastDistance;
    public float lastAngle;
    public boolean moved;

    public PhotoEditorView(Context context) {
        super(context);
        init(context);
    }

    public PhotoEditorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public void init(Context context) {
        setWillNotDraw(false);
        sourceView = new ImageView(context);
        sourceView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(sourceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        glSurfaceView = new FilterRenderView(context);
        addView(glSurfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        drawingView = new PhotoEditor(context);
        addView(drawingView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 1.5f);
        borderPaint.setColor(Color.WHITE);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 2);
        circlePaint.setColor(Color.WHITE);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                StickerItem2 sticker = findSticker(e.getX(), e.getY());
                if (sticker instanceof TextStickerItem && stickerListener != null) {
                    stickerListener.onTextStickerDoubleTap(sticker);
                    return true;
                }
                return false;
            }
        });
    }

    public FilterRenderView getGLSurfaceView() {
        return glSurfaceView;
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    /** Shows a new picture (the result of a tool); the brush layer and the stickers stay. */
    public void setImageSource(Bitmap bitmap) {
        this.currentBitmap = bitmap;
        sourceView.setImageBitmap(bitmap);
        glSurfaceView.setImageBitmap(bitmap);
        requestLayout();
        invalidate();
    }

    /** A side left to wrap its content takes the size the picture's aspect ratio gives the other side. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (currentBitmap != null && (widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY)) {
            float aspect = currentBitmap.getWidth() / (float) currentBitmap.getHeight();
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (widthMode == MeasureSpec.EXACTLY) {
                int wanted = Math.round(width / aspect);
                height = heightMode == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
            } else if (heightMode == MeasureSpec.EXACTLY) {
                int wanted = Math.round(height * aspect);
                width = widthMode == MeasureSpec.AT_MOST ? Math.min(wanted, width) : wanted;
            } else if (width > 0 && height > 0) {
                if (width / (float) height > aspect) {
                    width = Math.round(height * aspect);
                } else {
                    height = Math.round(width / aspect);
                }
            } else {
                width = currentBitmap.getWidth();
                height = currentBitmap.getHeight();
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setFilterIntensity(float intensity) {
        glSurfaceView.setFilterIntensity(intensity);
    }

    public void setStickerListener(StickerEvents.Listener listener) {
        this.stickerListener = listener;
    }

    public List<StickerItem2> getStickers() {
        return stickers;
    }

    public StickerItem2 getCurrentSticker() {
        return handlingSticker;
    }

    public StickerItem2 getLastHandlingSticker() {
        return lastHandlingSticker;
    }

    public void setHandlingSticker(StickerItem2 sticker) {
        this.handlingSticker = sticker;
        if (sticker != null) {
            this.lastHandlingSticker = sticker;
        }
        invalidate();
    }

    /** Adds a sticker in the middle of the picture, at most half its width, and selects it. */
    public void addSticker(StickerItem2 sticker) {
        int width = getWidth();
        int height = getHeight();
        sticker.matrix.reset();
        if (width > 0 && height > 0) {
            float scale = Math.min(1.0f, Math.min(width / 2.0f / sticker.getWidth(), height / 2.0f / sticker.getHeight()));
            sticker.matrix.postScale(scale, scale);
            sticker.matrix.postTranslate((width - sticker.getWidth() * scale) / 2, (height - sticker.getHeight() * scale) / 2);
        }
        sticker.updateCenter();
        stickers.add(sticker);
        setHandlingSticker(sticker);
        if (stickerListener != null) {
            stickerListener.onStickerSelected(sticker);
        }
    }

    public void setDrawCirclePoint(boolean draw) {
        this.drawCirclePoint = draw;
        this.circleX = -1;
        this.circleY = -1;
        invalidate();
    }

    public void setCircleRadius(int radius) {
        this.circleRadius = radius;
        invalidate();
    }

    public StickerItem2 findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (StickerItem2 sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker != null && handlingSticker.showBorder && stickers.contains(handlingSticker)) {
            if (handlingSticker instanceof TextStickerItem) {
                borderPaint.setColor(((TextStickerItem) handlingSticker).borderColor);
            } else {
                borderPaint.setColor(Color.WHITE);
            }
            float[] corners = {0, 0, handlingSticker.getWidth(), 0, handlingSticker.getWidth(), handlingSticker.getHeight(), 0, handlingSticker.getHeight()};
            handlingSticker.matrix.mapPoints(corners);
            for (int i = 0; i < 4; i++) {
                int j = (i + 1) % 4;
                canvas.drawLine(corners[i * 2], corners[i * 2 + 1], corners[j * 2], corners[j * 2 + 1], borderPaint);
            }
        }
        if (drawCirclePoint && circleX >= 0) {
            canvas.drawCircle(circleX, circleY, circleRadius, circlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawCirclePoint) {
            circleX = event.getX();
            circleY = event.getY();
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && stickerListener != null) {
                stickerListener.onStickerMove(circleX, circleY);
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                circleX = -1;
                if (stickerListener != null) {
                    stickerListener.onStickerTouchEnd(null);
                }
            }
            invalidate();
            return true;
        }
        if (editingEnabled) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                StickerItem2 sticker = findSticker(x, y);
                setHandlingSticker(sticker);
                if (stickerListener != null) {
                    if (sticker != null) {
                        stickerListener.onStickerTouchStart(sticker);
                    } else {
                        stickerListener.hideProgress();
                    }
                }
                return sticker != null;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    lastDistance = distance(event);
                    lastAngle = angle(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (handlingSticker == null) {
                    return false;
                }
                if (event.getPointerCount() >= 2) {
                    float distance = distance(event);
                    float angle = angle(event);
                    handlingSticker.updateCenter();
                    if (lastDistance > 0) {
                        float scale = distance / lastDistance;
                        handlingSticker.matrix.postScale(scale, scale, handlingSticker.centerX, handlingSticker.centerY);
                        if (stickerListener != null) {
                            stickerListener.onStickerScale(scale, scale);
                        }
                    }
                    handlingSticker.matrix.postRotate(angle - lastAngle, handlingSticker.centerX, handlingSticker.centerY);
                    if (stickerListener != null) {
                        stickerListener.onStickerRotate(angle, angle - lastAngle);
                    }
                    lastDistance = distance;
                    lastAngle = angle;
                } else {
                    handlingSticker.matrix.postTranslate(x - lastX, y - lastY);
                    if (stickerListener != null) {
                        stickerListener.onStickerMove(x, y);
                    }
                }
                if (Math.abs(x - downX) > 8 || Math.abs(y - downY) > 8) {
                    moved = true;
                }
                lastX = x;
                lastY = y;
                handlingSticker.updateCenter();
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                lastDistance = 0;
                lastX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                lastY = event.getY(event.getActionIndex() == 0 ? 1 : 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (handlingSticker != null && stickerListener != null) {
                    if (!moved) {
                        stickerListener.onStickerTapped(handlingSticker);
                    }
                    stickerListener.onStickerReleased(handlingSticker);
                }
                return true;
            default:
                return true;
        }
    }

    public static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }

    /**
     * The edited picture at the picture's own size: the picture, then the brush layer and the stickers, mapped from
     * the place the picture takes on the view.
     */
    public Bitmap createEditedBitmap(Bitmap picture) {
        Bitmap result = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(picture, 0, 0, null);
        FilterRenderView.Viewport viewport = glSurfaceView.getRenderViewport();
        int viewWidth = viewport.width > 0 ? viewport.width : getWidth();
        int viewHeight = viewport.height > 0 ? viewport.height : getHeight();
        if (viewWidth <= 0 || viewHeight <= 0) {
            return result;
        }
        canvas.scale(picture.getWidth() / (float) viewWidth, picture.getHeight() / (float) viewHeight);
        canvas.translate(-viewport.x, -viewport.y);
        if (!drawingView.drawSteps.isEmpty()) {
            drawingView.draw(canvas);
        }
        for (StickerItem2 sticker : stickers) {
            sticker.draw(canvas);
        }
        return result;
    }
}
