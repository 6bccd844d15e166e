/*
 * Supplies the full-size pages of the preview ViewPager, one inflated view per GalleryModel, with
 * Glide loading the image and a video badge for video types. Each page's view is both what
 * instantiateItem returns and the key that isViewFromObject checks. A tap on the image steps the
 * host PreviewActivity's slideshow state. A tap on the video badge goes to ActionClickListener2
 * action 0, which plays the pager's current item.
 */
package app.gallery.adapter2;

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
import com.example.ai.gallery.ui.activities.photos.PreviewActivity;

import gestures.GestureTouchListener;
import app.drive.model.GalleryModel;

import java.util.List;

public class PreviewPagerAdapter extends PagerAdapter {

    /**
     * May be null; the pager then has no pages.
     */
    public final List<GalleryModel> items;
    public final Context context;

    public PreviewPagerAdapter(List<GalleryModel> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (this.items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed. After notifyDataSetChanged, the pager
        // destroys and re-creates all its pages from the list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so a view matches only its own
        // key.
        return view.equals(object);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_preview, container, false);
        PreviewViewHolder previewViewHolder = new PreviewViewHolder(view);

        Glide.with(context).load(items.get(position).path).into(previewViewHolder.image);
        // mimeType must be non-null here.
        if (items.get(position).mimeType.contains("video")) {
            previewViewHolder.videoBadge.setVisibility(View.VISIBLE);
        } else {
            previewViewHolder.videoBadge.setVisibility(View.GONE);
        }

        previewViewHolder.image.setOnTouchListener(new GestureTouchListener(context, new GestureTouchListener.GestureCallback() {
            @Override
            public void onTap() {
                if(context instanceof PreviewActivity) {
                    // A tap while the slideshow runs and slideshowStep is 2 stops it. The flag and
                    // step reset, the timer is cancelled if present, the slideshow icons hide, and
                    // the toolbar and bottom bar show again. Any other tap only adds one to the
                    // step; for example, a running slideshow at step 0 stops on the third tap.
                    if (((PreviewActivity) context).slideshowRunning && ((PreviewActivity) context).slideshowStep == 2) {

                        ((PreviewActivity) context).slideshowRunning = false;
                        ((PreviewActivity) context).slideshowStep = 0;
                        if (((PreviewActivity) context).slideshowTimer != null)
                            ((PreviewActivity) context).slideshowTimer.cancel();

                        ((PreviewActivity) context).stopSlideshowIcon.setVisibility(View.GONE);
                        ((PreviewActivity) context).slideLayoutIcon.setVisibility(View.GONE);
                        ((PreviewActivity) context).binding.toolbarLayout.setVisibility(View.VISIBLE);
                        ((PreviewActivity) context).binding.bottomLayout.setVisibility(View.VISIBLE);

                    } else {
                        ((PreviewActivity) context).slideshowStep++;
                    }
                }
            }

            @Override
            public void onSwipe(boolean isLeftToRight) {
            }
        }));

        // The listener looks up the pager's current item rather than the position this page was
        // built for.
        previewViewHolder.videoBadge.setOnClickListener(new ActionClickListener2(this, 0));

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added and returned as this page's key.
        container.removeView((View) object);
    }

    /**
     * Extends RecyclerView.ViewHolder only to hold the two looked-up views; the pager never
     * recycles these holders.
     */
    public static class PreviewViewHolder extends RecyclerView.ViewHolder {

        public ImageView image, videoBadge;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
            videoBadge = itemView.findViewById(R.id.videoIcon);
        }
    }
}
