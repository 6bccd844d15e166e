/*
 * Keeps the four bottom tabs of MainActivity in step with the pager. On each page change, the tab
 * for the new page gets the enabled text color and icon, and the other three get the disabled
 * ones. Pages 0, 1 and 2 map to photos, album and tools, and any other position is treated as the
 * category tab. The scroll callbacks are left empty.
 */
package app.ui.handlers;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.MainActivity;

public final class MainTabPageListener implements ViewPager.OnPageChangeListener {
    /**
     * The activity whose tab views and resources are updated on every page change.
     */
    public final MainActivity activity;

    @Override
    public void onPageSelected(int position) {
        // Holds the tools tab in every branch that reaches the last line, so its disabled icon is
        // set once there instead of in each branch.
        TextView textView;
        // Position 0 highlights photos with the photo_enable icon, and the other tabs get their
        // disable icons.
        if (position == 0) {
            this.activity.photosTab.setTextColor(this.activity.getResources().getColor(R.color.enable));
            this.activity.photosTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.photo_enable, 0, 0);
            this.activity.albumTab.setTextColor(this.activity.getResources().getColor(R.color.disable));
            this.activity.albumTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.album_disable, 0, 0);
            this.activity.categoryTab.setTextColor(this.activity.getResources().getColor(R.color.disable));
            this.activity.categoryTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.category_disable, 0, 0);
            this.activity.toolsTab.setTextColor(this.activity.getResources().getColor(R.color.disable));
            textView = this.activity.toolsTab;
        } else if (position == 1) {
            this.activity.albumTab.setTextColor(this.activity.getResources().getColor(R.color.enable));
            this.activity.albumTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.album_enable, 0, 0);
            this.activity.photosTab.setTextColor(this.activity.getResources().getColor(R.color.disable));
            this.activity.photosTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.photos_disable, 0, 0);
            this.activity.categoryTab.setTextColor(this.activity.getResources().getColor(R.color.disable));
            this.activity.categoryTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.category_disable, 0, 0);
            this.activity.toolsTab.setTextColor(this.activity.getResources().getColor(R.color.disable));
            textView = this.activity.toolsTab;
        } else {
            // The tools page sets its own enabled icon and returns early, which skips the shared
            // last line that would give tools the disabled icon.
            if (position == 2) {
                this.activity.toolsTab.setTextColor(this.activity.getResources().getColor(R.color.enable));
                this.activity.toolsTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tools_enable, 0, 0);
                this.activity.photosTab.setTextColor(this.activity.getResources().getColor(R.color.disable));
                this.activity.photosTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.photos_disable, 0, 0);
                this.activity.albumTab.setTextColor(this.activity.getResources().getColor(R.color.disable));
                this.activity.albumTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.album_disable, 0, 0);
                this.activity.categoryTab.setTextColor(this.activity.getResources().getColor(R.color.disable));
                this.activity.categoryTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.category_disable, 0, 0);
                return;
            }
            // Reached for position 3 and for any other value outside 0 to 2, such as -1, and
            // highlights the category tab.
            this.activity.categoryTab.setTextColor(this.activity.getResources().getColor(R.color.enable));
            this.activity.categoryTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.category_enable, 0, 0);
            this.activity.photosTab.setTextColor(this.activity.getResources().getColor(R.color.disable));
            this.activity.photosTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.photos_disable, 0, 0);
            this.activity.albumTab.setTextColor(this.activity.getResources().getColor(R.color.disable));
            this.activity.albumTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.album_disable, 0, 0);
            this.activity.toolsTab.setTextColor(this.activity.getResources().getColor(R.color.disable));
            textView = this.activity.toolsTab;
        }
        // For positions 0, 1 and anything other than 2, the tools tab ends up with the
        // tools_disable icon.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tools_disable, 0, 0);
    }

    /**
     * Scroll state and scroll offsets play no part in tab styling. Only the settled page does.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public MainTabPageListener(MainActivity activity) {
        this.activity = activity;
    }
}
