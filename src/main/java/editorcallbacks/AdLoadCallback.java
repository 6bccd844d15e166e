package editorcallbacks;

import com.example.ai.gallery.videoeditor.ui.VideoEditorActivity;

import app.ads.AdListener2;

/**
 * Load listener of the video editor's interstitial: a loaded ad marks the editor ready to show it.
 */
public final class AdLoadCallback implements AdListener2 {
    public final VideoEditorActivity activity;

    public AdLoadCallback(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adReady = true;
    }
}
