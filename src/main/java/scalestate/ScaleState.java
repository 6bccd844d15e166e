package scalestate;

// Progress of one pinch on the photo grid (ZoomItemAnimator): it multiplies up the detector's
// step factors and tells how far the pinch has gone towards the next column count.

public abstract class ScaleState {
    // Product of the scale factors seen since the pinch picked its direction.
    public float scaleFactor = 1.0f;

    // Each step factor of ScaleGestureDetector is relative to the previous event, so they add up
    // by multiplication.
    public void setScaleFactor(float factor) {
        this.scaleFactor *= factor;
    }

    // Fraction of the move between the old and the new layout, from 0 to 1.
    public abstract float getScale();

    // 0 adds a column, 1 removes one.
    public abstract int getType();
}
