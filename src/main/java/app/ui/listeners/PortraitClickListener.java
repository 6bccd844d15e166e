package app.ui.listeners;

import android.view.View;

import com.example.ai.gallery.ui.activities.player.VideoPlayerActivity;
import com.example.ai.gallery.videoeditor.ui.SaveVideoFileActivity;

import share.ShareHelper;

/**
 * Click listener of two video screens; kind picks the action and target must be of its type.
 * 0: VideoPlayerActivity's portrait button (back to portrait, the landscape button is offered
 * again). 1: SaveVideoFileActivity's "more" button (shares the saved video).
 */
public final class PortraitClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PortraitClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.target;
                // 1 requests portrait; the buttons swap so only the landscape button is offered
                // next.
                videoPlayerActivity.setRequestedOrientation(1);
                videoPlayerActivity.landscapeButton.setVisibility(View.VISIBLE);
                videoPlayerActivity.portraitButton.setVisibility(View.GONE);
                return;
            default:
                SaveVideoFileActivity saveVideoFileActivity = (SaveVideoFileActivity) this.target;
                ShareHelper.shareFile(saveVideoFileActivity, saveVideoFileActivity.videoUrl, "video/*");
                return;
        }
    }
}
