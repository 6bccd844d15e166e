/*
 * Drives a RecyclerTabLayout scroll from a ValueAnimator: on each frame it scrolls to the fixed
 * tab position using the animated value as the offset.
 */
package app.editor.adapter;

import android.animation.ValueAnimator;

import com.example.ai.gallery.photoeditor.adapters.RecyclerTabLayout;

public class TabAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int position;
    public final RecyclerTabLayout tabLayout;

    public TabAnimatorListener(RecyclerTabLayout recyclerTabLayout, int i) {
        tabLayout = recyclerTabLayout;
        position = i;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value must be a Float; an animator built with ofInt would throw
        // ClassCastException here.
        tabLayout.scrollToTab(position, (Float) valueAnimator.getAnimatedValue(), true);
    }
}
