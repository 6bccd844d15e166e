/*
 * Binding for a menu item row with no variables: the constructor maps the root, menu button and
 * name views by slot, stores itself on the view and schedules one rebind. mDirtyFlags is only a
 * pending marker: executeBindings clears it without touching any view, so hasPendingBindings turns
 * false after each rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.gallery.photos.image.R;

public class MenuItemBinding extends AbstractMenuItemBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // The array is created in its declaration, which runs before this block, so these puts
        // never see null.
        sViewIds.put(R.id.btnMenu, 1);
        sViewIds.put(R.id.txtName, 2);
    }

    /**
     * Replaced with 1 at the end of the constructor; any nonzero value means a rebind is still
     * pending.
     */
    public long mDirtyFlags = -1L;

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public MenuItemBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots are used: 0 is the root, 1 the menu button and 2 the name text, matching the
        // casts in the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewIds));
    }

    private MenuItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[1], (RelativeLayout) bindings[0], (TextView) bindings[2]);
        root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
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
