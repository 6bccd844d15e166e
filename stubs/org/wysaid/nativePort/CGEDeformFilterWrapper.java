// Stand-in for org.wysaid.nativePort.CGEDeformFilterWrapper of android-gpuimage-plus (CGE, not served here; the GL
// mesh-deform filter). It records the deform calls and leaves the picture as it is.
package org.wysaid.nativePort;

public class CGEDeformFilterWrapper {
    private int steps;

    public static CGEDeformFilterWrapper create(int width, int height, float stride) {
        return new CGEDeformFilterWrapper();
    }

    public void forwardDeform(float startX, float startY, float endX, float endY, float w, float h, float radius, float intensity) {
        steps++;
    }

    public void bloatDeform(float x, float y, float w, float h, float radius, float intensity) {
        steps++;
    }

    public void wrinkleDeform(float x, float y, float w, float h, float radius, float intensity) {
        steps++;
    }

    /** The number of deform steps made since the last restore. */
    public int getSteps() {
        return steps;
    }

    public void restore() {
        steps = 0;
    }

    public void release() {
        steps = 0;
    }
}
