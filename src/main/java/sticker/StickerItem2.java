// A sticker on the editor's picture: its content is drawn through matrix (move, scale, rotate) with an opacity.
package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public abstract class StickerItem2 {
    public Matrix matrix = new Matrix();
    public boolean showBorder = true;
    public float centerX;
    public float centerY;
    /** 0 (transparent) to 255 (opaque). */
    public int opacity = 255;

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the content in its own coordinates (0,0 to width,height); matrix is applied by draw. */
    public abstract void drawContent(Canvas canvas);

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = Math.max(0, Math.min(255, opacity));
    }

    /** The sticker's bounds on the view. */
    public RectF getMappedBounds() {
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    /** Whether the view point (x, y) falls on the sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }

    /** Updates centerX/centerY from the matrix. */
    public void updateCenter() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        centerX = point[0];
        centerY = point[1];
    }
}
