/*
 * Immutable holder that pairs a row's ConstraintLayout with its ImageView; both references are
 * final and set once in the constructor.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageRowViews {
    public final ConstraintLayout layout;

    public final ImageView image;

    public ImageRowViews(
            ConstraintLayout layout,
            ImageView image
    ) {
        this.layout = layout;
        this.image = image;
    }
}
