package app.gallery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.drive.model.GalleryModel;
import app.gallery.adapter2.DispatchClickListener;
import app.gallery.listener.SelectionListener;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.ai.gallery.ui.activities.MainActivity;

import java.util.ArrayList;

// Adapter for displaying images in a grid (recycler view)
public class PhotoAdapter extends RecyclerView.Adapter {

    // Context used to load images and to reach MainActivity
    public final Context context;

    // List of all gallery items (images/videos)
    public ArrayList<GalleryModel> items;

    // Listener supplied by the caller
    public final SelectionListener listener;

    public PhotoAdapter(ArrayList<GalleryModel> items, Context context, SelectionListener listener) {
        this.context = context;
        // The caller's list is kept by reference. Changes to it show only after a notify call.
        this.items = items;
        this.listener = listener;
    }

    // ViewHolder for each grid item
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        // Main image or video thumbnail
        public ImageView image;

        // Play icon for videos
        public ImageView videoIcon;

        // Checkbox icon showing selection state
        public ImageView selectedIcon;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            // Bind views
            image = itemView.findViewById(R.id.imageIcon);
            videoIcon = itemView.findViewById(R.id.videoIcon);
            selectedIcon = itemView.findViewById(R.id.selected);
        }
    }

    // Creates a new ViewHolder when RecyclerView needs one
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate grid item layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zoom_photos_item, parent,
                false);

        return new PhotoViewHolder(view);
    }

    // Binds data to each grid item
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PhotoViewHolder myHolder = (PhotoViewHolder) holder;

        // Safety check
        if (position < 0 || position >= items.size()) return;

        // Load the thumbnail with Glide
        Glide.with(context)
                .asBitmap()
                .centerCrop()
                .dontAnimate()
                .load(items.get(position).path)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(myHolder.image);

        /*
         * Selection mode logic:
         * Show checkbox only when selection mode is active
         */
        MainActivity.Companion companion = MainActivity.Companion;
        // selectionMode is static, so every adapter reading it switches together.
        if (MainActivity.selectionMode) {

            // Visibility is set in both branches because recycled holders keep the state from
            // their previous item.
            myHolder.selectedIcon.setVisibility(View.VISIBLE);

            // Load selected or unselected icon based on model state
            if (items.get(position).selected) {
                Glide.with(context)
                        .load(R.drawable.select_icon)
                        .into(myHolder.selectedIcon);
            } else {
                Glide.with(context)
                        .load(R.drawable.un_select_icon)
                        .into(myHolder.selectedIcon);
            }

        } else {
            // Hide selection checkbox when not selecting
            myHolder.selectedIcon.setVisibility(View.GONE);
        }

        /*
         * Show play icon only for video files
         */
        if (items.get(position).mimeType.contains("video")) {
            myHolder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            myHolder.videoIcon.setVisibility(View.GONE);
        }

        /*
         * Click and long-click handlers; a long click enters selection mode
         */
        myHolder.itemView.setOnClickListener(new DispatchClickListener(this, position));
        // New listeners are created on each bind so each holds the position it was bound at. After
        // moves without a rebind, that position is stale.
        myHolder.itemView.setOnLongClickListener(new PhotoLongClickListener(this, position));
    }

    // Returns total number of items in RecyclerView
    @Override
    public int getItemCount() {
        return items.size();
    }

    // Uses the position as the item id
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }
}
