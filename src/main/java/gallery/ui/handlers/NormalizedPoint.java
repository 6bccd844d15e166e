/*
 * A PointF that normalize scales in place to length one by dividing x and y by its length.
 */
package gallery.ui.handlers;

import android.graphics.PointF;

public class NormalizedPoint extends PointF {
    public static final int DEFAULT_ID = 0;

    public void normalize() {
        float factor = (float) Math.sqrt((this.x * this.x) + (this.y * this.y));
        this.x /= factor;
        this.y /= factor;
    }
}
