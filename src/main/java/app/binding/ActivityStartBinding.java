package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ai.gallery.photos.image.R;

/** View binding for res/layout/activity_start.xml (the splash). */
public final class ActivityStartBinding implements ViewBinding {
    public final View root;
    public final FrameLayout nativeAdArea;
    public final TextView textView;

    private ActivityStartBinding(View root) {
        this.root = root;
        this.nativeAdArea = root.findViewById(R.id.nativeAdArea);
        this.textView = root.findViewById(R.id.textView);
    }

    public static ActivityStartBinding inflate(LayoutInflater inflater) {
        return new ActivityStartBinding(inflater.inflate(R.layout.activity_start, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
