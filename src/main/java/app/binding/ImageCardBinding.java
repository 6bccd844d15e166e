/*
 * Binds a gallery item to an image card: the item's title goes into the caption, and a
 * CardClickListener created with callback id 1 is set on the root, with _internalCallbackOnClick
 * passing clicks to the presenter. The setters record what changed as bits in mDirtyFlags (1 =
 * item, 4 = presenter, 8 = everything) and call requestRebind. executeBindings then takes and
 * clears those bits under the object lock and updates only the views they cover. The presenter
 * drives no view and is read only when a click arrives.
 */
package app.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.CardClickListener;
import app.drive.model.GalleryModel;
import app.gallery.adapter2.AlbumAdapter;

import com.ai.gallery.photos.image.R;

public class ImageCardBinding extends AbstractImageCardBinding implements CardClickListener.Callback {

    /**
     * Maps layout ids to slots in the array that mapBindings builds: the card goes to slot 2 and
     * the image to slot 3, while slots 0 and 1 hold the root and the caption.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.imageCard, 2);
        sViewIds.put(R.id.image, 3);
    }

    public final View.OnClickListener clickListener;

    public final ConstraintLayout root;

    public final TextView caption;
    /**
     * Starts at -1 (all bits set), and the constructor then narrows it to 8, so a new binding
     * always reports pending work.
     */
    public long mDirtyFlags;

    public ImageCardBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots are needed because the highest slot used is 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewIds));
    }

    private ImageCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The image and the card come from slots 3 and 2; 0 is passed as the count of observable
        // local fields, since none is bound.
        super(bindingComponent, view, 0, (ImageView) bindings[3], (CardView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.caption = (TextView) bindings[1];
        this.caption.setTag(null);
        // Storing the binding on the view lets data binding find this instance for the view
        // instead of creating another.
        view.setTag(R.id.dataBinding, this);

        this.clickListener = new CardClickListener(this, 1);
        synchronized (this) {
            // Bit 8 makes the first executeBindings set both the click listener and the caption.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        GalleryModel item = this.item;
        String title = null;
        // Mask 9 covers bit 1 (item changed) and bit 8 (full rebind). For example, flags 4 give 0,
        // so a change to the presenter alone leaves the caption untouched.
        long itemBits = 9L & dirtyFlags;
        if (itemBits != 0L && item != null) {
            title = item.title;
        }
        // The click listener depends on nothing that changes, so it is attached only on a full
        // rebind.
        if ((dirtyFlags & 8L) != 0L) {
            this.root.setOnClickListener(this.clickListener);
        }
        if (itemBits != 0L) {
            TextView caption = this.caption;
            CharSequence oldText = caption.getText();

            // only replace the text when it actually differs
            if ((title != oldText) && ((title != null) || (oldText.length() != 0))) {
                // The outer test has already ruled out the same reference and a null title over
                // empty text, so an already empty caption is never cleared again.
                boolean isNotEqual = true;
                if (((Object) title) instanceof Spanned) {
                    isNotEqual = !title.equals(oldText);
                } else {
                    if ((title == null) != (oldText == null)) {
                        isNotEqual = true;
                    } else {
                        if (title != null) {
                            int length = title.length();
                            int length2 = oldText.length();

                            // With equal lengths, a char-by-char scan decides: title "Trip" over
                            // old text "Trip" leaves isNotEqual false and setText is skipped,
                            // while "Trips" over "Trip" fails the length check and is replaced.
                            if (length == length2) {
                                isNotEqual = false;
                                for (int index = 0; index < length; index++) {
                                    if (title.charAt(index) != oldText.charAt(index)) {
                                        isNotEqual = true;
                                        break;
                                    }
                                }
                            } else {
                                isNotEqual = true;
                            }
                        }
                    }
                }
                if (isNotEqual) {
                    caption.setText(title);
                }
            }
        }
    }

    @Override
    public void setItem(GalleryModel item) {
        this.item = item;
        synchronized (this) {
            // Bit 1 marks the item; executeBindings rereads the caption only when this bit or bit
            // 8 is set.
            this.mDirtyFlags |= 1L;
        }
        synchronized (this) {
        }
        this.requestRebind();
    }

    @Override
    public void setPresenter(AlbumAdapter.AlbumViewHolder presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 4 only marks pending work; no view depends on the presenter, and clicks read the
            // field directly.
            this.mDirtyFlags |= 4L;
        }
        synchronized (this) {
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set, including the startup bit 8, means executeBindings has not run
            // since the last change.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because bit 8 alone makes executeBindings
            // update both the listener and the caption.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids are generated; item and presenter are set through setItem and setPresenter.
        return false;
    }

    // The card click (callback id 1) opens the bound item's album through the presenter.
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        AlbumAdapter.AlbumViewHolder presenter = this.presenter;
        // Clicks that arrive before setPresenter are dropped; the item passed on may still be null
        // if setItem has not been called.
        if (presenter != null) {
            presenter.openAlbum(view, this.item);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound.
        return false;
    }
}
