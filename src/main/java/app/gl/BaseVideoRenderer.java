/*
 * Plays video through an external OES texture and draws it, optionally through a filter, into the
 * surfaceSize program's output, which an overlay pass then draws to the screen. onSurfaceCreated
 * must run first: it builds the target, overlay, texture, drawer and the Surface handed to the
 * player. onSurfaceChanged then sizes everything and builds the projection. onDrawFrame runs
 * queued GL tasks, latches a new video frame when one is flagged, and renders. The class casts
 * itself to VideoRenderer to reach that shared state, so every subclass must be one.
 */
package app.gl;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.view.Surface;

import app.util.GlUtils;
import frames.Frame;
import renderer.VideoRenderer;

import java.util.LinkedList;
import java.util.Objects;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class BaseVideoRenderer implements GLSurfaceView.Renderer {
    public ShaderProgram surfaceSize;
    public Frame overlay;
    /**
     * onDrawFrame drains this queue on the GL thread while holding its lock, so other threads must
     * add tasks under the same lock.
     */
    public final Queue<Runnable> pendingTasks = new LinkedList<Runnable>();
    
    
    @Override
    public final void onDrawFrame(GL10 gl) {
        
        // Run tasks queued for the GL thread
        synchronized (pendingTasks) {
            while (!pendingTasks.isEmpty()) { pendingTasks.poll().run(); } 
        }
        
        surfaceSize.begin();
        ShaderProgram target = surfaceSize;
        VideoRenderer renderer = (VideoRenderer) this;
        // frameAvailable is read and cleared under the renderer's monitor. updateTexImage latches
        // the newest video frame, and getTransformMatrix refreshes stMatrix for that frame.
        synchronized (renderer) {
            if (renderer.frameAvailable) {
                renderer.videoTexture.surfaceTexture.updateTexImage();
                VideoSurfaceTexture videoTexture = renderer.videoTexture;
                float[] textureMatrix = renderer.stMatrix;
                videoTexture.surfaceTexture.getTransformMatrix(textureMatrix);
                renderer.frameAvailable = false;
            }
        }
        // Filter setup waits for the next frame on the GL thread and uses the target's current
        // dimensions.
        if (renderer.filterNeedsSetup) {
            Frame filter = renderer.filter;
            if (filter != null) {
                filter.init();
                renderer.filter.setSize(target.width, target.height);
            }
            renderer.filterNeedsSetup = false;
        }
        // With a filter, the video frame is first drawn into the filter's source buffer
        if (renderer.filter != null) {
            renderer.program.begin();
            ShaderProgram filterSource = renderer.program;
            GLES20.glViewport(0, 0, filterSource.width, filterSource.height);
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // multiplyMM stores lhs × rhs, so this gives view × model, and the next line
        // pre-multiplies by the projection in tempMatrix. Because onSurfaceChanged resets
        // transformMatrix to identity, the result starts out as projection × view.
        Matrix.multiplyMM(renderer.mvpMatrix, 0, renderer.texMatrix, 0, renderer.transformMatrix, 0);
        float[] mvpMatrix = renderer.mvpMatrix;
        Matrix.multiplyMM(mvpMatrix, 0, renderer.tempMatrix, 0, mvpMatrix, 0);
        renderer.drawer.draw(renderer.textureId, renderer.mvpMatrix, renderer.stMatrix, renderer.aspectRatio);
        // The second pass lets the filter read the program's output texture and write into the
        // target.
        if (renderer.filter != null) {
            target.begin();
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            renderer.filter.draw(renderer.program.outputTexture, target);
        }
        
        // Binding framebuffer 0 returns drawing to the window surface, so the overlay draws the
        // target's output texture on screen.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0); 

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT); 

        overlay.draw(this.surfaceSize.outputTexture, null);
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        
        this.surfaceSize.setSize(width, height); 
        
        overlay.setSize(width, height); 

        VideoRenderer renderer = (VideoRenderer) this;
        renderer.program.setSize(width, height);
        Objects.requireNonNull(renderer.drawer);
        Frame filter = renderer.filter;
        if (filter != null) {
            filter.setSize(width, height);
        }
        // For example, 1080×1920 gives 0.5625, so x spans ±0.5625 and y spans ±1 with near 5 and
        // far 7. With the eye at z=5 from setLookAtM, the z=0 plane lies exactly at the near
        // plane. A height of 0 makes the ratio infinite.
        float aspectRatio = (float) width / height;
        renderer.aspectRatio = aspectRatio;
        Matrix.frustumM(renderer.tempMatrix, 0, -aspectRatio, aspectRatio, -1.0F, 1.0F, 5.0F, 7.0F);
        Matrix.setIdentityM(renderer.transformMatrix, 0);
        ShaderProgram surfaceSize = this.surfaceSize;

        GLES20.glViewport(0, 0, surfaceSize.width, surfaceSize.height);
    }



    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        this.surfaceSize = new ShaderProgram();
        
        overlay = new Frame(); overlay.init();
        
        VideoRenderer renderer = (VideoRenderer) this;
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        int[] values = new int[1];
        GLES20.glGenTextures(1, values, 0);
        // This one texture id is shared by the SurfaceTexture wrapper, the bind calls and the
        // drawer, and the renderer registers itself to hear about new frames.
        int textureId = renderer.textureId = values[0];
        (renderer.videoTexture = new VideoSurfaceTexture(textureId)).frameListener = renderer;
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, renderer.textureId);
        Objects.requireNonNull(renderer.videoTexture);
        GlUtils.setTextureParameters(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_LINEAR, GLES20.GL_NEAREST);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        renderer.program = new ShaderProgram();
        Objects.requireNonNull(renderer.videoTexture);
        (renderer.drawer = new TextureDrawer(GLES11Ext.GL_TEXTURE_EXTERNAL_OES)).setup();
        SurfaceTexture surfaceTexture = renderer.videoTexture.surfaceTexture;
        Surface surface = new Surface(surfaceTexture);
        // The player decodes into a Surface built on that SurfaceTexture, so its frames arrive in
        // textureId.
        renderer.player.setVideoSurface(surface);
        Matrix.setLookAtM(renderer.texMatrix, 0, 0.0F, 0.0F, 5.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F);
        synchronized (renderer) {
            renderer.frameAvailable = false;
        }
        // A filter that was set before the surface existed is flagged here, so onDrawFrame will
        // initialise it.
        if (renderer.filter != null) {
            renderer.filterNeedsSetup = true;
        }
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, values, 0);
    }

    @Override
    public void finalize() {}
}
