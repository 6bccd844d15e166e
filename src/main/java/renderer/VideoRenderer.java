/*
 * Holds the state for drawing video into a GlEffectView. Decoded frames arrive through
 * onFrameAvailable, which sets frameAvailable and asks the view to render. TextureSwapTask swaps
 * in a Frame the same way, through pendingFrame and hasNewFrame.
 */
package renderer;

import android.graphics.SurfaceTexture;
import android.opengl.Matrix;

import app.gl.BaseVideoRenderer;
import app.gl.Drawer;
import app.gl.ShaderProgram;
import app.gl.SurfaceCallback;
import app.gl.VideoSurfaceTexture;

import com.google.android.exoplayer2.SimpleExoPlayer;

import frames.Frame;

public class VideoRenderer extends BaseVideoRenderer implements SurfaceTexture.OnFrameAvailableListener {


    public final GlEffectView glView;

    public float aspectRatio;

    // Stores if the surface has received a new frame.
    public boolean frameAvailable = false;
    public boolean hasNewFrame;

    /**
     * Each matrix is a 16-float column-major 4x4 as android.opengl.Matrix expects. Only
     * transformMatrix is made identity in the constructor, and the others start as all zeros.
     */
    public float[] texMatrix = new float[16];
    public float[] mvpMatrix = new float[16];
    public float[] tempMatrix = new float[16];
    public float[] stMatrix = new float[16];
    public float[] transformMatrix = new float[16];

    public Drawer drawer;
    public ShaderProgram program;

    public int textureId;

    public SimpleExoPlayer player;
    public VideoSurfaceTexture videoTexture;
    public Frame filter;
    public boolean filterNeedsSetup;
    public Frame pendingFrame;
    public SurfaceCallback frameListener;

    public VideoRenderer( GlEffectView glView) {
        aspectRatio = 1.0f;
        Matrix.setIdentityM(transformMatrix, 0);
        this.glView = glView;
    }

    @Override
    public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
        frameAvailable = true;
        glView.requestRender();
    }

}
