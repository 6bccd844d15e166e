package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ai.gallery.photos.image.R;

/** View binding for res/layout/activity_user_guide.xml (the first-run guide). */
public final class UserGuideBinding implements ViewBinding {
    public final View root;
    public final ViewPager2 viewPager;
    public final TextView btnNext;

    private UserGuideBinding(View root) {
        this.root = root;
        this.viewPager = root.findViewById(R.id.viewPager);
        this.btnNext = root.findViewById(R.id.btnNext);
    }

    public static UserGuideBinding inflate(LayoutInflater inflater) {
        return new UserGuideBinding(inflater.inflate(R.layout.activity_user_guide, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
