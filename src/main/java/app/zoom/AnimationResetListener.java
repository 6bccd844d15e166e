/*
 * Marks the owning ZoomItemAnimator idle when its gesture-end AnimatorSet finishes. It clears both
 * the animating flag and the set, so isRunning can report false.
 */
package app.zoom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationResetListener extends AnimatorListenerAdapter {
    public final ZoomItemAnimator owner;

    public AnimationResetListener(ZoomItemAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ZoomItemAnimator owner = this.owner;
        owner.animating = false;
        owner.animatorSet = null;
    }
}
