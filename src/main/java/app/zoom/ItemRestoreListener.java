package app.zoom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ItemRestoreListener extends AnimatorListenerAdapter {
    public final ZoomItemAnimator owner;
    public final ItemChangeInfo change;

    public ItemRestoreListener(ZoomItemAnimator owner, ItemChangeInfo change) {
        this.owner = owner;
        this.change = change;
    }

    /**
     * Each item has its own animator, so dispatchAnimationFinished runs once for every recorded change.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        owner.dispatchAnimationFinished(change.viewHolder);
    }
}
