// The deform filter of the beauty (body reshape) editor and the view it renders on.
package app.ui.listeners2;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

import image.effect.FilterRenderView;

public class DeformEditor {
    public CGEDeformFilterWrapper filter;
    public FilterRenderView glView;

    public DeformEditor(FilterRenderView glView) {
        this.glView = glView;
    }

    /** What holds a DeformEditor (the beauty editor). */
    public static class DeformEditorHost {
        public DeformEditor editor;

        public DeformEditorHost(DeformEditor editor) {
            this.editor = editor;
        }
    }
}
