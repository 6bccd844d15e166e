package scalestate;

// Fingers close (factor below 1): the items shrink, so the grid gains a column. Halving the
// pinch span completes the move.

public class ZoomOutState extends ScaleState {
    @Override
    public float getScale() {
        return Math.max(0f, Math.min(1f, (1f - scaleFactor) * 2f));
    }

    @Override
    public int getType() {
        return 0;
    }
}
