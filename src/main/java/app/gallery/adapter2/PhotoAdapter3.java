/*
 * Shows a grid of media thumbnails from a list of GalleryModel entries, inflating item_photo cells
 * and filling each one in onBindViewHolder. Each bind loads the thumbnail through Glide. While the
 * static MainActivity.selectionMode flag is on, it shows a selected or unselected badge. It shows
 * a video badge unless the path's guessed MIME type is an image. Click and long-click listeners
 * are rebuilt on every bind from this adapter and the bound position.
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
import com.example.ai.gallery.ui.activities.MainActivity;

import app.drive.model.GalleryModel;

import java.net.URLConnection;
import java.util.ArrayList;

public class PhotoAdapter3 extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Backing list read on each bind; a null list makes the adapter report zero items.
     */
    public ArrayList<GalleryModel> items;

    public PhotoAdapter3(Context context, ArrayList<GalleryModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        return new PhotoViewHolder(view);
    }

    /**
     * The listeners below capture the position passed in, so they stay tied to that index until
     * the cell is bound again.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PhotoViewHolder holder = (PhotoViewHolder) viewHolder;

        GalleryModel mediaFile = items.get(position);
        String filePath = mediaFile.path;

        // DiskCacheStrategy.DATA keeps the fetched source data on disk, and dontAnimate stops a
        // fade when a recycled cell gets a new image.
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .centerCrop()
                .dontAnimate()
                .load(mediaFile.path)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                .into(holder.imageIcon);

        if (MainActivity.selectionMode) {
            holder.selectedIcon.setVisibility(View.VISIBLE);

            if (items.get(position).selected) {
                com.bumptech.glide.Glide.with(context)
                        .load(R.drawable.select_icon)
                        .into(holder.selectedIcon);
            } else {
                com.bumptech.glide.Glide.with(context)
                        .load(R.drawable.un_select_icon)
                        .into(holder.selectedIcon);
            }
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }

        // The guess goes by the file name's extension: a path ending in .jpg yields an image type
        // and hides the video badge, while a name it cannot map yields null and shows the badge.
        String mimeType = URLConnection.guessContentTypeFromName(filePath);
        boolean isImage = mimeType != null && mimeType.startsWith("image");

        if (isImage) {
            holder.videoIcon.setVisibility(View.GONE);
        } else {
            holder.videoIcon.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new RecycleBinItemClickListener(this, position));
        holder.itemView.setOnLongClickListener(new RecycleBinItemLongClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageIcon, videoIcon;
        public ImageView selectedIcon;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            videoIcon = itemView.findViewById(R.id.videoIcon);
            imageIcon = itemView.findViewById(R.id.imageIcon);
            selectedIcon = itemView.findViewById(R.id.selected);
        }
    }
}
