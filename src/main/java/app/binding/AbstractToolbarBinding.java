/*
 * Base binding for a toolbar layout; it exposes the back button, ConstraintLayout root and title
 * text as final fields, each assigned once from views the subclass has already located.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractToolbarBinding extends ViewDataBinding {
    public AbstractToolbarBinding(Object component, View layout, int localFieldCount, ImageView back, ConstraintLayout root, TextView title) {
        super(component, layout, localFieldCount);

        this.back = back;
        this.root = root;
        this.title = title;
    }

    public final ImageView back;

    public final ConstraintLayout root;

    public final TextView title;
}
