/*
 * ViewPager adapter that shows one image page per entry of a JSONArray, loading each with Glide
 * and hiding the video icon. instantiateItem adds the page view straight to the container and
 * destroyItem removes it, and that view is also the page key that isViewFromObject compares.
 */
package app.valvilor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;

public class PreviewPagerAdapter extends PagerAdapter {
    public final JSONArray urls;
    public final Context context;

    public PreviewPagerAdapter(JSONArray urls, Context context) {
        this.urls = urls;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View)object);
    }

    @Override
    public int getCount() {
        // A null array gives zero pages instead of an exception.
        if (this.urls == null) {
            return 0;
        }
        return this.urls.length();
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page is destroyed
        // and built again.
        return -2;
    }



    @Override
    @SuppressLint(value = { "ClickableViewAccessibility" })
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // The view is inflated unattached and added once loading is set up, so the returned view
        // is the one destroyItem() later removes.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_preview, viewGroup, false);
        PreviewViewHolder holder = new PreviewViewHolder(view);
        try {
            Glide.with(this.context).load(this.urls.get(position)).into(holder.imageView);
            // The video icon is hidden only when the entry is read successfully; after a
            // JSONException the page keeps the layout's default visibility.
            holder.videoIcon.setVisibility(View.GONE);
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        viewGroup.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the view that instantiateItem returned for that page.
        return view.equals(object);
    }

    public static class PreviewViewHolder
    extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView videoIcon;

        public PreviewViewHolder(View view) {
            super(view);
            this.imageView = (ImageView)view.findViewById( R.id.imageView);
            this.videoIcon = (ImageView)view.findViewById( R.id.videoIcon);
        }
    }
}
