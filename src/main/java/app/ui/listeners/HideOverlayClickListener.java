/*
 * Stateless shared click handler that shows the unselected favourite icon and hides the selected
 * one, the reverse of ShowOverlayClickListener.
 */
package app.ui.listeners;

import android.view.View;

import com.example.ai.gallery.ui.activities.player.VideoPlayerActivity;

public final class HideOverlayClickListener implements View.OnClickListener {
    public static final HideOverlayClickListener INSTANCE = new HideOverlayClickListener();

    @Override
    public final void onClick(View view) {
        VideoPlayerActivity.selectFavouriteIcon.setVisibility(View.VISIBLE);
        VideoPlayerActivity.selectedFavouriteIcon.setVisibility(View.GONE);
    }
}
