package app.media;

// Grid adapter of the recovered media screen (RecoveredMediaActivity): one thumbnail per restored
// file, with the selection mark while MainActivity.selectionMode is on.

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.drive.model.GalleryModel;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;
import com.example.ai.gallery.ui.activities.MainActivity;

import java.util.ArrayList;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {
    public final Context context;
    public ArrayList<GalleryModel> items;

    public MediaAdapter(Context context, ArrayList<GalleryModel> items) {
        this.context = context;
        this.items = items;
    }

    public static class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView videoIcon;
        public ImageView selectedIcon;

        public MediaViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageIcon);
            videoIcon = itemView.findViewById(R.id.videoIcon);
            selectedIcon = itemView.findViewById(R.id.selected);
        }
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zoom_photos_item, parent, false);
        return new MediaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        GalleryModel item = items.get(position);
        Glide.with(context).load(item.path).centerCrop().into(holder.image);
        if (MainActivity.selectionMode) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
            holder.selectedIcon.setImageResource(item.selected ? R.drawable.select_icon : R.drawable.un_select_icon);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }
        if (item.mimeType != null && item.mimeType.startsWith("video")) {
            holder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.videoIcon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new MediaClickListener(this, position));
        holder.itemView.setOnLongClickListener(new MediaLongClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
