package scalestate;

// Fingers spread (factor above 1): the items grow, so the grid loses a column. Doubling the
// pinch span completes the move.

public class ZoomInState extends ScaleState {
    @Override
    public float getScale() {
        return Math.max(0f, Math.min(1f, scaleFactor - 1f));
    }

    @Override
    public int getType() {
        return 1;
    }
}
