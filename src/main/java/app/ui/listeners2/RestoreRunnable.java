/*
 * Defers a reset of the host editor's deform filter into a Runnable; the filter is read at run
 * time and a null filter makes it do nothing.
 */
package app.ui.listeners2;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

public class RestoreRunnable implements Runnable {
    public final DeformEditor.DeformEditorHost host;

    public RestoreRunnable(DeformEditor.DeformEditorHost host) { this.host = host; }

    // Resets the deformation and redraws the preview.
    @Override
    public final void run() {
        CGEDeformFilterWrapper f = host.editor.filter;
        if (f != null) {
            f.restore();
            host.editor.glView.requestRender();
        }
    }
}
