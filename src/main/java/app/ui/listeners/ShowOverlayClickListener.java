/*
 * Stateless shared click handler that shows the selected favourite icon and hides the unselected
 * one, the reverse of HideOverlayClickListener.
 */
package app.ui.listeners;

import android.view.View;

import com.example.ai.gallery.ui.activities.player.VideoPlayerActivity;

public final class ShowOverlayClickListener implements View.OnClickListener {
    public static final ShowOverlayClickListener INSTANCE = new ShowOverlayClickListener();

    @Override
    public final void onClick(View view) {
        VideoPlayerActivity.selectedFavouriteIcon.setVisibility(View.VISIBLE);
        VideoPlayerActivity.selectFavouriteIcon.setVisibility(View.GONE);
    }
}
