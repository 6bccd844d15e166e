package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.ai.gallery.photos.image.R;

/**
 * View binding for res/layout/exit_dialog.xml: the main screen's exit dialog, whose two buttons
 * AdStateListener unlocks once the exit native ad in adLayout has shown or failed.
 */
public final class AdViewsBinding implements ViewBinding {
    public final View root;
    public final FrameLayout adLayout;
    public final Button outlineButton;
    public final Button filledButton;

    private AdViewsBinding(View root) {
        this.root = root;
        this.adLayout = root.findViewById(R.id.adLayout);
        this.outlineButton = root.findViewById(R.id.outlineButton);
        this.filledButton = root.findViewById(R.id.filledButton);
    }

    public static AdViewsBinding inflate(LayoutInflater inflater) {
        return new AdViewsBinding(inflater.inflate(R.layout.exit_dialog, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
