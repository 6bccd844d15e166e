/*
 * Removes one picked image when its view is tapped. The view leaves the activity's
 * selectedItemsLayout, the entry leaves selectedImages, and updateTotalImageText refreshes the
 * count. Each listener is bound to exactly one view and one entry.
 */
package gallery.ui.handlers;

import android.view.View;

import app.drive.model.ImageEntry;

import com.example.ai.gallery.ui.activities.tools.collage.PickImageActivity;

public final class RemoveItemListener implements View.OnClickListener {
    public final PickImageActivity activity;
    public final ImageEntry item;
    public final View itemView;

    public RemoveItemListener(PickImageActivity activity, View itemView, ImageEntry item) {
        this.activity = activity;
        this.itemView = itemView;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        activity.selectedItemsLayout.removeView(itemView);
        activity.selectedImages.remove(item);
        activity.updateTotalImageText();
    }
}
