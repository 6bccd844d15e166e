/*
 * Creates and destroys EGL contexts for GLSurfaceView. A nonzero client version is requested
 * through the attribute list, and a failed destroy throws RuntimeException carrying the EGL error
 * code.
 */
package app.gl;

import android.opengl.GLSurfaceView;

import java.util.Objects;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class EglContextFactory implements GLSurfaceView.EGLContextFactory {
    
    public int clientVersion; 
    public EglContextFactory(int clientVersion) {
        this.clientVersion = clientVersion;
    }
    
    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
        int clientVersion = this.clientVersion;
        // 0x3098 is EGL_CONTEXT_CLIENT_VERSION
        int[] attributeList = clientVersion != 0 ? new int[]{ 0x3098, clientVersion, EGL10.EGL_NONE } : null;

            
        // EGL_NO_CONTEXT means the new context shares no objects with any other context.
        return egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attributeList);
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        if (!egl.eglDestroyContext(display, context)) {
            Objects.toString(display);
            Objects.toString(context);
            String errorMessage = new StringBuilder("eglDestroyContext").append(egl.eglGetError())
                    .toString();
            throw new RuntimeException(errorMessage);
        }
    }
}
