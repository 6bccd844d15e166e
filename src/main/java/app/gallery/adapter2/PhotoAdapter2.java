/*
 * Shows a grid of GalleryModel thumbnails, with a video badge for video MIME types. While the
 * app-wide MainActivity.selectionMode flag is on, each cell also shows a selected or unselected
 * mark. Each bound cell gets a click listener and a long-click listener holding this adapter and
 * the cell's position. Those listeners open the preview or flip the item's selected flag, then
 * redraw through this adapter.
 */
package app.gallery.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.ai.gallery.ui.activities.MainActivity;

import app.drive.model.GalleryModel;

import java.util.ArrayList;

@SuppressLint("NotifyDataSetChanged")
public class PhotoAdapter2 extends RecyclerView.Adapter {
    /**
     * May be null, in which case getItemCount reports 0 and no cell is bound.
     */
    public ArrayList<GalleryModel> photos;
    public final Context context;

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail, videoBadge, selectedMark;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            videoBadge = itemView.findViewById(R.id.videoIcon);
            thumbnail = itemView.findViewById(R.id.imageIcon);
            selectedMark = itemView.findViewById(R.id.selected);
        }
    }

    public PhotoAdapter2(Context context, ArrayList<GalleryModel> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        // A position at or past the list's end leaves the cell as it was, with no image or
        // listeners set.
        if(position<photos.size()) {

            // DiskCacheStrategy.DATA caches the source data rather than the decoded,
            // center-cropped result. dontAnimate drops the fade, so recycled cells swap images
            // instantly.
            Glide.with(this.context).asBitmap().centerCrop().dontAnimate().load(photos.get(position).path).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_icon).into(photoHolder.thumbnail);
            if (MainActivity.selectionMode) {
                photoHolder.selectedMark.setVisibility(View.VISIBLE);
                if (photos.get(position).selected) {
                    Glide.with(context)
                            .load(R.drawable.select_icon)
                            .into(photoHolder.selectedMark);
                } else {
                    Glide.with(context)
                            .load(R.drawable.un_select_icon)
                            .into(photoHolder.selectedMark);
                }
            } else {
                photoHolder.selectedMark.setVisibility(View.GONE);
            }
            // mimeType must be non-null. Any type containing "video", such as "video/mp4", shows
            // the badge.
            if (photos.get(position).mimeType.contains("video")) {
                photoHolder.videoBadge.setVisibility(View.VISIBLE);
            } else {
                photoHolder.videoBadge.setVisibility(View.GONE);
            }
            // Listeners are re-created on every bind, so each holds the position this cell
            // currently shows.
            photoHolder.itemView.setOnClickListener(new PhotoClickListener2(this, position));
            photoHolder.itemView.setOnLongClickListener(new PhotoLongClickListener2(this, position));
        }
    }

    @Override
    public int getItemCount() {
        if (photos == null) {
            return 0;
        } else {
            return photos.size();
        }
    }

}
