package adapters;

// Grid adapter of PhotosVaultListActivity: a tap opens the item's vault menu (VaultItemDialog),
// or toggles the photo while selection mode is on; a long press starts selection mode.

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.PhotosVaultListActivity;

import java.util.ArrayList;

import app.drive.model.GalleryModel;
import vault.dialogs.VaultItemDialog;

public final class PhotoAdapter extends RecyclerView.Adapter<MediaItemHolder> {
    public final PhotosVaultListActivity context;
    public final ArrayList<GalleryModel> items;

    public PhotoAdapter(PhotosVaultListActivity context, ArrayList<GalleryModel> items) {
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
        Glide.with(context).load(item.path).placeholder(R.drawable.app_icon).into(holder.image);
        holder.name.setVisibility(View.GONE);
        holder.selectedIcon.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            if (MainActivity.selectionMode) {
                toggle(pos);
            } else {
                new VaultItemDialog(context, items.get(pos).path, 1, pos).showOptionsDialog();
            }
        });
        holder.itemView.setOnLongClickListener(view -> {
            MainActivity.selectionMode = true;
            toggle(holder.getAdapterPosition());
            return true;
        });
    }

    private void toggle(int position) {
        GalleryModel item = items.get(position);
        item.selected = !item.selected;
        notifyItemChanged(position);
        context.togglePhotoSelection(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
