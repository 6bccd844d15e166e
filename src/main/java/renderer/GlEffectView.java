package renderer;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.google.android.exoplayer2.SimpleExoPlayer;

import app.gl.EglConfigChooser;
import app.gl.EglContextFactory;
import frames.Frame;

// The video editor's filter preview: a GLSurfaceView whose VideoRenderer draws the player's frames
// through the picked GL filter (VideoEffectsFragment sets the player and the filter).

public class GlEffectView extends GLSurfaceView {
    public final VideoRenderer renderer;
    public SimpleExoPlayer player;

    public GlEffectView(Context context) {
        super(context);
        setEGLContextFactory(new EglContextFactory(2));
        setEGLConfigChooser(new EglConfigChooser(false, 2));
        renderer = new VideoRenderer(this);
        setRenderer(renderer);
    }

    public GlEffectView setExoPlayer(SimpleExoPlayer player) {
        this.player = player;
        renderer.player = player;
        return this;
    }

    /**
     * Hands the filter to the GL thread, which releases the previous one and sets the new one up
     * before the next frame.
     */
    public void setGlFilter(final Frame filter) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                Frame previous = renderer.filter;
                if (previous != null) {
                    previous.release();
                }
                renderer.filter = filter;
                renderer.filterNeedsSetup = true;
                requestRender();
            }
        });
    }
}
