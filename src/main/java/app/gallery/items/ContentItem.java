/*
 * Row wrapping one GalleryModel, reporting view type 1, distinct from the ad row's 2.
 */
package app.gallery.items;

import app.drive.model.GalleryModel;

public final class ContentItem extends AdapterItem {
    public final GalleryModel content;

    public ContentItem(GalleryModel content) {
        this.content = content;
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
