/*
 * Concrete data binding for the slideshow layout. A static table assigns each of 14 view ids a
 * slot from 1 to 14, the public constructor has mapBindings fill a 15-slot array from the inflated
 * root, and the private constructor casts each slot and passes it to AbstractSlideshowBinding in
 * its parameter order. With no variables in the layout, mDirtyFlags is the only state:
 * invalidateAll marks it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is still set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.ai.gallery.photos.image.R;

public class SlideshowBinding extends AbstractSlideshowBinding   {
    public static final SparseIntArray sViewsWithIds;


    /**
     * Starts as -1 so the binding counts as pending until the constructor's invalidateAll sets it
     * to 1 and a later executeBindings clears it.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.toolbarLayout, 2);
        sViewsWithIds.put(R.id.backArrow, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.moreOption, 5);
        sViewsWithIds.put(R.id.slideLayout_timer, 6);
        sViewsWithIds.put(R.id.rec, 7);
        sViewsWithIds.put(R.id.footer, 8);
        sViewsWithIds.put(R.id.bottomLayout, 9);
        sViewsWithIds.put(R.id.share, 10);
        sViewsWithIds.put(R.id.edit, 11);
        sViewsWithIds.put(R.id.delete, 12);
        sViewsWithIds.put(R.id.slideshow, 13);
        sViewsWithIds.put(R.id.stop_slideshow, 14);

    }

    public SlideshowBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is one more than the highest slot, 14 for stop_slideshow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private SlideshowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order: bindings[3]
        // (backArrow) goes first, bindings[8] and bindings[1] fill footer and header, and
        // bindings[7] is the ViewPager registered under R.id.rec.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[1]
                , (ImageView) bindings[5]
                , (ViewPager) bindings[7]
                , (TextView) bindings[10]
                , (ImageView) bindings[6]
                , (TextView) bindings[13]
                , (ImageView) bindings[14]
                , (TextView) bindings[4]
                , (RelativeLayout) bindings[2]
        );
        (( ConstraintLayout ) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }




    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variable that can be set by id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound.
        return false;
    }
}
