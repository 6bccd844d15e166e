/*
 * Base binding for a menu item row; of the views passed to the constructor, only the
 * RelativeLayout root is kept as a field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractMenuItemBinding extends ViewDataBinding {

    public final RelativeLayout root;

    public AbstractMenuItemBinding(Object bindingComponent, View view, int idx, ImageView btnMenu, RelativeLayout root, TextView txtName) {
        super(bindingComponent, view, idx);

        this.root = root;
    }
}
