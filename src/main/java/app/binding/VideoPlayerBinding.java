/*
 * Concrete data binding for the video player layout, which includes the toolbar_back layout.
 * mapBindings fills an 8-slot array using sIncludes for the toolbar, placed at slot 1 as its own
 * binding, and sViewsWithIds for the other views at slots 2 to 7. The constructor casts the slots
 * into AbstractVideoPlayerBinding, registers the toolbar binding as contained, and invalidates;
 * invalidate, execute and pending checks all reach the toolbar binding as well.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.gallery.photos.image.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class VideoPlayerBinding extends AbstractVideoPlayerBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;


    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Slot 0, the root, includes toolbar_back; its binding goes into slot 1 of the array.
        sIncludes.setIncludes(0,
                new String[]{"toolbar_back"},
                new int[]{1},
                new int[]{R.layout.toolbar_back});
        sViewsWithIds =  new SparseIntArray();
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.bottom_layout, 3);
        sViewsWithIds.put(R.id.ln_filters, 4);
        sViewsWithIds.put(R.id.ln_addMusic, 5);
        sViewsWithIds.put(R.id.adLayout, 6);
        sViewsWithIds.put(R.id.frameLayout, 7);


    }

    public VideoPlayerBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    private VideoPlayerBinding(DataBindingComponent component, View root, Object[] views) {
        // views[2], the PlayerView under R.id.image, goes to the imageView parameter; views[1] is
        // the included toolbar binding, not a view.
        super(component, root, 1,(RelativeLayout) views[6], (LinearLayout) views[3],  (FrameLayout) views[7],
                (PlayerView) views[2], (LinearLayout) views[5],
                (LinearLayout) views[4],
                (AbstractToolbarBinding) views[1]);

        ((ConstraintLayout) views[0]).setTag(null);
        if(toolbarBinding != null) {
            // Marks the toolbar binding as contained by this one.
            setContainedBinding(toolbarBinding);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Clearing this binding's flag alone would leave the toolbar's bindings pending, so they
        // run here too.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set before the toolbar is invalidated and the rebind requested, so
            // hasPendingBindings already reports true.
            mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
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
