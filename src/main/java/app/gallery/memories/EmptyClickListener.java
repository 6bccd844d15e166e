/*
 * Supplies one shared click listener that does nothing, which VideoViewHolder sets on every row it
 * builds.
 */
package app.gallery.memories;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
        // Clicks on the item do nothing
        int unused = VideoViewHolder.VIEW_TYPE_VIDEO;
    }
}
