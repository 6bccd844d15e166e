/*
 * Shows MediaItem2 files in a ViewPager, one image per page. Each page is inflated from
 * pager_item, loaded from the item's path with Glide, added to the container and returned as its
 * own key, which isViewFromObject then compares and destroyItem removes.
 */
package app.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.recovery.MediaItem2;

public class PreviewPagerAdapter extends PagerAdapter {

    public Context context;
    /**
     * The page count is this list's size, so the list must not be null.
     */
    public ArrayList<MediaItem2> items;
    public LayoutInflater inflater;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only when the page view is the same object returned by instantiateItem.
        return view == (LinearLayout) object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added to the container.
        container.removeView((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with attachToRoot false leaves the attaching to the addView call below, so the
        // view is added exactly once.
        View view = inflater.inflate(R.layout.pager_item, container, false);
        ImageView imageView = view.findViewById(R.id.imageView2);
        Glide.with(context).load(items.get(position).path).into(imageView);
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page is treated as
        // gone and rebuilt from the current items.
        return -2;
    }

    public PreviewPagerAdapter(Context context, ArrayList<MediaItem2> items) {

        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
