/*
 * Keeps the fragment's play button in step with the player: the button shows when playback has
 * ended or is paused and hides while the player is set to play.
 */
package app.video.filter;

import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.Player;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerStateListener implements Player.EventListener {
    public final VideoEffectsFragment activity;

    public PlayerStateListener(final VideoEffectsFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {
        // Ended is checked first because playWhenReady can still be true at the end of the media;
        // without this order the button would stay hidden.
        if (playbackState == Player.STATE_ENDED) {
            ImageView imageView = activity.playButton;
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                // An unset playButton throws UninitializedPropertyAccessException in every branch.
                Intrinsics.throwUninitializedPropertyAccessException("btnPLay");
                throw null;
            }
        } else if (playWhenReady) {
            ImageView imageView2 = activity.playButton;
            if (imageView2 != null) {
                imageView2.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnPLay");
                throw null;
            }
        } else {
            ImageView imageView3 = activity.playButton;
            if (imageView3 != null) {
                imageView3.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnPLay");
                throw null;
            }
        }
    }
}
