package vault;

// Grid adapter of VideosVaultListActivity (also referenced as adapter.PurchaseCallbackMonth):
// taps go through app.gallery.adapter2.MultiClickListener (vault menu, or selection toggle in
// selection mode); a long press turns selection mode on and toggles the item the same way.

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VideosVaultListActivity;

import java.util.ArrayList;

import adapters.MediaItemHolder;
import app.drive.model.GalleryModel;
import app.gallery.adapter2.MultiClickListener;

public final class VaultAdapter extends RecyclerView.Adapter<MediaItemHolder> {
    public final VideosVaultListActivity context;
    public final ArrayList<GalleryModel> items;

    public VaultAdapter(VideosVaultListActivity context, ArrayList<GalleryModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public MediaItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MediaItemHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(MediaItemHolder holder, int position) {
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

}
