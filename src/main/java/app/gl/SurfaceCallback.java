package app.gl;

// Type of VideoRenderer's frameListener field; nothing calls through it.

public interface SurfaceCallback {
}
