package app.ui.listeners2;

import image.effect.FilterRenderView;

/**
 * Surface-ready callback of the reshape editor; fragment must be a WrapEditorFragment, or the cast
 * throws.
 */
public final class BitmapReadyCallback implements FilterRenderView.OnSurfaceReadyListener {
    public final Object fragment;

    public BitmapReadyCallback(Object fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSurfaceReady() {
        WrapEditorFragment wrapEditorFragment = (WrapEditorFragment) fragment;
        // With no bitmap loaded, surface readiness does nothing. The image is set before the
        // render runnable is queued on the GL thread.
        if (wrapEditorFragment.bitmap != null) {
            wrapEditorFragment.filterRenderView.setImageBitmap(wrapEditorFragment.bitmap);
            wrapEditorFragment.filterRenderView.queueEvent(new RenderRunnable(wrapEditorFragment));
        }
    }
}
