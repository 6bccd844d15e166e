package app.gl;

import android.graphics.SurfaceTexture;

// The SurfaceTexture the player decodes into, on the renderer's external texture; each new frame
// is passed on to frameListener (the renderer).

public class VideoSurfaceTexture implements SurfaceTexture.OnFrameAvailableListener {
    public final SurfaceTexture surfaceTexture;
    public SurfaceTexture.OnFrameAvailableListener frameListener;

    public VideoSurfaceTexture(int texture) {
        this.surfaceTexture = new SurfaceTexture(texture);
        this.surfaceTexture.setOnFrameAvailableListener(this);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        SurfaceTexture.OnFrameAvailableListener listener = this.frameListener;
        if (listener != null) {
            listener.onFrameAvailable(surfaceTexture);
        }
    }

    public void release() {
        surfaceTexture.release();
    }
}
