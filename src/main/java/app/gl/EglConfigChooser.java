/*
 * Picks an EGL configuration with 8-bit RGB, no alpha and no stencil, plus a 16-bit depth buffer
 * when requested. The constructor builds the attribute list and adds the ES 2 renderable type when
 * asked. chooseConfig first queries how many configs match, then fetches that many. It returns the
 * first one whose depth and stencil are at least the requested sizes and whose colour channels
 * match exactly. A failed query, zero matches or no acceptable config throws
 * IllegalArgumentException.
 */
package app.gl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {
    public final int[] configSpec;
    public final int redSize;
    public final int greenSize;
    public final int blueSize;
    public final int alphaSize;
    public final int depthSize;
    public final int stencilSize;

    public EglConfigChooser(boolean withDepthBuffer, int openGLESVersion) {
        
        int depthSize = withDepthBuffer ? 16 : 0;
        int[] configAttributes = {
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 0,
                EGL10.EGL_DEPTH_SIZE, depthSize,
                EGL10.EGL_STENCIL_SIZE, 0,
                EGL10.EGL_NONE
        };
        
        // OpenGL ES 2 needs EGL_RENDERABLE_TYPE = EGL_OPENGL_ES2_BIT before the terminator
        if (openGLESVersion == 2) {
            // The base list holds 13 ints ending in EGL_NONE. Its 12 ints without the terminator
            // are copied into a 15-slot array, slots 12 and 13 take the renderable-type pair, and
            // slot 14 takes the new EGL_NONE.
            int[] configAttributesOriginal = configAttributes;
            configAttributes = new int[configAttributesOriginal.length + 2];
            System.arraycopy(configAttributesOriginal, 0, configAttributes, 0, configAttributesOriginal.length - 1);
            configAttributes[configAttributes.length - 3] = EGL10.EGL_RENDERABLE_TYPE;
            configAttributes[configAttributes.length - 2] = 4; 
            configAttributes[configAttributes.length - 1] = EGL10.EGL_NONE;
        }

        this.configSpec = configAttributes;
        
        // These fields hold the requested sizes that chooseConfig checks each candidate against.
        this.redSize = 8; this.greenSize = 8; this.blueSize = 8; this.alphaSize = 0; this.depthSize = depthSize; this.stencilSize = 0;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] numConfigs = new int[1];
        
        // Passing a null array asks EGL only for the number of matching configs.
        if (!egl.eglChooseConfig(display, configSpec, null, 0, numConfigs)) {
            throw new IllegalArgumentException("eglChooseConfig failed");
        }
        int numConfigsCount = numConfigs[0];
        
        if (numConfigsCount <= 0) {
            throw new IllegalArgumentException("No configs match configSpec");
        }

        EGLConfig[] configs = new EGLConfig[numConfigsCount];
        if (!egl.eglChooseConfig(display, configSpec, configs, numConfigsCount, numConfigs)) {
            throw new IllegalArgumentException("eglChooseConfig#2 failed");
        }

        
        EGLConfig chosenConfig = null; 
        for (EGLConfig config : configs) {
            // A failed query yields 0, so an unreadable depth still passes when depthSize is 0 but
            // fails when it is 16.
            int configDepth = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
            int configStencil = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);

            if ((configDepth >= depthSize) && (configStencil >= stencilSize)) {
                int red = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
                int green = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
                int blue = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
                int alpha = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
                // eglChooseConfig treats sizes as minimums and may return deeper formats, such as
                // an 8-bit alpha. Those are skipped here, so only an exact 8/8/8/0 colour layout
                // is accepted.
                if ((red == redSize) && (green == greenSize) && (blue == blueSize) && (alpha == alphaSize)) {
                    chosenConfig = config; 
                    break;
                }
            }
        }

        if (chosenConfig == null) {
            throw new IllegalArgumentException("No config chosen");
        }
        
        return chosenConfig; 
    }

    public final int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) {
        int[] value = new int[1];
        return egl.eglGetConfigAttrib(display, config, attribute, value) ? value[0] : defaultValue;
    }
}
