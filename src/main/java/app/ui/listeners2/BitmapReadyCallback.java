package app.ui.listeners2;

import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import image.effect.FilterRenderView;

/**
 * One class fills two callback roles. For onSurfaceReady, fragment must be a WrapEditorFragment.
 * For track selection it must be a FixedTrackSelection.Factory, or the cast throws.
 */
public final class BitmapReadyCallback implements FilterRenderView.OnSurfaceReadyListener, TrackSelectionUtil.AdaptiveTrackSelectionFactory {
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

    @Override
    public TrackSelection createAdaptiveTrackSelection(TrackSelection.Definition definition) {
        return FixedTrackSelection.Factory.a((FixedTrackSelection.Factory) fragment, definition);
    }
}
