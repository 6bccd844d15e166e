package adapters;

// Grid adapter of PhotosVaultListActivity: a tap opens the item's vault menu (VaultItemDialog),
// or toggles the photo while selection mode is on; a long press starts selection mode.

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.PhotosVaultListActivity;

import java.util.ArrayList;

import app.drive.model.GalleryModel;
import vault.dialogs.VaultItemDialog;

public final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {
    public final PhotosVaultListActivity context;
    public final ArrayList<GalleryModel> items;

    public PhotoAdapter(PhotosVaultListActivity context, ArrayList<GalleryModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(context).inflate(R.layout.add_media_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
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

    public static final class PhotoHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;
        public final ImageView selectedIcon;

        public PhotoHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            selectedIcon = itemView.findViewById(R.id.selectedIcon);
        }
    }
}
