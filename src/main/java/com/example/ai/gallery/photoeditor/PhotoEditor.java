// The editor's brush layer: strokes of colour, magic-brush stamps and eraser strokes drawn over the picture, kept as
// draw steps (undo/redo by stroke); the steps are merged into the picture when the brush is applied.
package com.example.ai.gallery.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.ai.gallery.photoeditor.model.EditorItem;

import java.util.ArrayList;
import java.util.List;

import app.drive.model.EditorSession;

public class PhotoEditor extends View {
    /** Draw modes: colour brush (1 and 2) and magic brush (3). */
    public static final int MODE_MAGIC = 3;

    /** One drawn thing: a magic-brush stamp (bitmapItem) or a stroke (pathItem). */
    public static class DrawStep {
        public EditorItem bitmapItem;
        public PathItem pathItem;

        public DrawStep(EditorItem bitmapItem) {
            this.bitmapItem = bitmapItem;
        }

        public DrawStep(PathItem pathItem) {
            this.pathItem = pathItem;
        }
    }

    /** A stroke and the paint it is drawn with. */
    public static class PathItem {
        public Path path;
        public Paint paint;

        public PathItem(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    public List<DrawStep> drawSteps = new ArrayList<>();
    /** The number of steps each stroke added, so that undo takes a whole stroke. */
    public List<Integer> strokeSizes = new ArrayList<>();
    public List<List<DrawStep>> redoStrokes = new ArrayList<>();
    public RectF drawRect = new RectF();
    public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public float brushSize = 25.0f;
    public float eraserSize = 20.0f;
    public int brushColor = 0xFFFF0000;
    public int brushOpacity = 255;
    public int drawMode = 1;
    public boolean eraser;
    public boolean drawingEnabled;
    public EditorSession currentMagicBrush;
    public Path currentPath;
    public Paint currentPaint;
    public int currentStrokeSize;
    public float lastX;
    public float lastY;
    public float lastStampX;
    public float lastStampY;
    public int stampIndex;
    public Runnable onChangeListener;

    public PhotoEditor(Context context) {
        super(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public PhotoEditor(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setBrushSize(float size) {
        this.brushSize = size;
        this.eraser = false;
    }

    /** The size of the brush and of the eraser (they share the size bar). */
    public void setBrushEraserSize(float size) {
        this.eraserSize = size;
    }

    public void setBrushColor(int color) {
        this.brushColor = color;
        this.eraser = false;
    }

    public void setBrushOpacity(int opacity) {
        this.brushOpacity = opacity;
    }

    public void setDrawMode(int mode) {
        this.drawMode = mode;
        this.eraser = false;
    }

    public void setCurrentMagicBrush(EditorSession session) {
        this.currentMagicBrush = session;
        this.drawMode = MODE_MAGIC;
        this.eraser = false;
    }

    public void setDrawingEnabled(boolean enabled) {
        this.drawingEnabled = enabled;
        setVisibility(VISIBLE);
    }

    public void brushEraser() {
        this.eraser = true;
        this.drawingEnabled = true;
    }

    public boolean undo() {
        if (strokeSizes.isEmpty()) {
            return false;
        }
        int size = strokeSizes.remove(strokeSizes.size() - 1);
        List<DrawStep> stroke = new ArrayList<>(drawSteps.subList(drawSteps.size() - size, drawSteps.size()));
        drawSteps.subList(drawSteps.size() - size, drawSteps.size()).clear();
        redoStrokes.add(stroke);
        changed();
        return !strokeSizes.isEmpty();
    }

    public boolean redo() {
        if (redoStrokes.isEmpty()) {
            return false;
        }
        List<DrawStep> stroke = redoStrokes.remove(redoStrokes.size() - 1);
        drawSteps.addAll(stroke);
        strokeSizes.add(stroke.size());
        changed();
        return !redoStrokes.isEmpty();
    }

    public void clearAll() {
        drawSteps.clear();
        strokeSizes.clear();
        redoStrokes.clear();
        currentPath = null;
        changed();
    }

    public void changed() {
        invalidate();
        if (onChangeListener != null) {
            onChangeListener.run();
        }
    }

    public Paint newStrokePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (eraser) {
            paint.setStrokeWidth(eraserSize);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setStrokeWidth(brushSize);
            paint.setColor(brushColor);
            paint.setAlpha(brushOpacity * (brushColor >>> 24) / 255);
        }
        return paint;
    }

    public boolean isMagic() {
        return !eraser && drawMode == MODE_MAGIC && currentMagicBrush != null && currentMagicBrush.selectedIds != null && !currentMagicBrush.selectedIds.isEmpty();
    }

    /** The stamps of the magic brush, decoded once per brush. */
    public List<Bitmap> magicBitmaps() {
        EditorSession session = currentMagicBrush;
        if (session.bitmaps == null) {
            session.bitmaps = new ArrayList<>();
            for (Integer id : session.selectedIds) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
                if (bitmap != null) {
                    session.bitmaps.add(bitmap);
                }
            }
        }
        return session.bitmaps;
    }

    public void stamp(float x, float y) {
        List<Bitmap> bitmaps = magicBitmaps();
        if (bitmaps.isEmpty()) {
            return;
        }
        Bitmap bitmap = bitmaps.get(stampIndex % bitmaps.size());
        stampIndex++;
        float half = Math.max(brushSize, 10.0f);
        float ratio = bitmap.getHeight() / (float) Math.max(1, bitmap.getWidth());
        EditorItem item = new EditorItem(bitmap, x - half, y - half * ratio, x + half, y + half * ratio);
        currentMagicBrush.entries.add(item);
        drawSteps.add(new DrawStep(item));
        currentStrokeSize++;
        lastStampX = x;
        lastStampY = y;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                redoStrokes.clear();
                currentStrokeSize = 0;
                lastX = x;
                lastY = y;
                if (isMagic()) {
                    currentMagicBrush.entries.clear();
                    stamp(x, y);
                } else {
                    currentPath = new Path();
                    currentPath.moveTo(x, y);
                    currentPaint = newStrokePaint();
                    drawSteps.add(new DrawStep(new PathItem(currentPath, currentPaint)));
                    currentStrokeSize = 1;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isMagic()) {
                    float spacing = Math.max(brushSize, 10.0f) * 2.0f;
                    if (Math.hypot(x - lastStampX, y - lastStampY) >= spacing) {
                        stamp(x, y);
                    }
                } else if (currentPath != null) {
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                }
                if (currentStrokeSize > 0) {
                    strokeSizes.add(currentStrokeSize);
                }
                currentPath = null;
                currentStrokeSize = 0;
                changed();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (DrawStep step : drawSteps) {
            if (step.bitmapItem != null) {
                drawRect.set(step.bitmapItem.left, step.bitmapItem.top, step.bitmapItem.right, step.bitmapItem.bottom);
                canvas.drawBitmap(step.bitmapItem.bitmap, null, drawRect, bitmapPaint);
            } else if (step.pathItem != null) {
                canvas.drawPath(step.pathItem.path, step.pathItem.paint);
            }
        }
        canvas.restoreToCount(layer);
    }
}
