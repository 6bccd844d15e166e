package app.util;

import android.opengl.GLES20;

/**
 * GL helpers of the video-filter renderer.
 */
public final class GlUtils {
    /**
     * Sets the bound texture's filters; both wrap modes clamp to edge, which OpenGL ES 2.0 needs
     * for non-power-of-two textures.
     */
    public static void setTextureParameters(int target, int magFilter, int minFilter) {
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, magFilter);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, minFilter);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }
}
