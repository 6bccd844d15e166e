/*
 * Base binding for an image card layout: it holds the bound gallery item, the card's image view
 * and the album view holder that handles clicks, and leaves setting the item and presenter to a
 * subclass that schedules the rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.drive.model.GalleryModel;
import app.gallery.adapter2.AlbumAdapter;

public abstract class AbstractImageCardBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Assigned by setItem in the subclass; it is read both when the caption is rebound and when
     * the card is clicked.
     */
    public GalleryModel item;

    public final ImageView image;

    public AlbumAdapter.AlbumViewHolder presenter;

    public AbstractImageCardBinding(Object bindingComponent, View source, int filterState, ImageView image, CardView mainMenuTitle) {
        super(bindingComponent, source, filterState);
        this.image = image;
    }

    public abstract void setItem(GalleryModel item);

    public abstract void setPresenter(AlbumAdapter.AlbumViewHolder presenter);
}
