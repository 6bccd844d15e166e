package scalestate;

// Holds the current pinch state of ZoomItemAnimator and the listener it was made with.

public class ScaleStateHolder {
    public ScaleState state;
    public final Listener listener;

    public ScaleStateHolder(Listener listener) {
        this.listener = listener;
    }

    // Marks the object that owns the holder's changes (ZoomItemAnimator reaches itself through it).
    public interface Listener {
    }
}
