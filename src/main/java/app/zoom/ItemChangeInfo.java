/*
 * Holds one view holder's bounds before and after a layout change, recorded by ZoomItemAnimator
 * and interpolated between during a pinch.
 */
package app.zoom;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

public class ItemChangeInfo {
    public RecyclerView.ViewHolder viewHolder;
    public Rect startBounds;
    public Rect endBounds;

    public ItemChangeInfo(RecyclerView.ViewHolder viewHolder, Rect startBounds, Rect endBounds, int status) {
        this.viewHolder = viewHolder;
        this.startBounds = startBounds;
        this.endBounds = endBounds;
    }
}
