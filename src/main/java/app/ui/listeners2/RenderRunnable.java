// Queued once the beauty editor's picture is on its view: makes the deform filter for the picture's size and renders.
package app.ui.listeners2;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

public class RenderRunnable implements Runnable {
    public final WrapEditorFragment fragment;

    public RenderRunnable(WrapEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        DeformEditor deformEditor = fragment.deformHost.editor;
        if (deformEditor.filter != null) {
            deformEditor.filter.release();
        }
        deformEditor.filter = CGEDeformFilterWrapper.create(fragment.bitmap.getWidth(), fragment.bitmap.getHeight(), 10.0f);
        deformEditor.glView.requestRender();
    }
}
