package vault;

// Grid adapter of VideosVaultListActivity (also referenced as adapter.PurchaseCallbackMonth):
// taps go through app.gallery.adapter2.MultiClickListener (vault menu, or selection toggle in
// selection mode); a long press turns selection mode on and toggles the item the same way.

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VideosVaultListActivity;

import java.util.ArrayList;

import app.drive.model.GalleryModel;
import app.gallery.adapter2.MultiClickListener;

public final class VaultAdapter extends RecyclerView.Adapter<VaultAdapter.VideoHolder> {
    public final VideosVaultListActivity context;
    public final ArrayList<GalleryModel> items;

    public VaultAdapter(VideosVaultListActivity context, ArrayList<GalleryModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.add_media_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        GalleryModel item = items.get(position);
        Glide.with(context).load(item.path).placeholder(R.drawable.video_icon).into(holder.image);
        holder.name.setVisibility(View.GONE);
        holder.selectedIcon.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        MultiClickListener clickListener = new MultiClickListener(this, position, 1);
        holder.itemView.setOnClickListener(clickListener);
        holder.itemView.setOnLongClickListener(view -> {
            MainActivity.selectionMode = true;
            clickListener.onClick(view);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class VideoHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;
        public final ImageView selectedIcon;

        public VideoHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            selectedIcon = itemView.findViewById(R.id.selectedIcon);
        }
    }
}
