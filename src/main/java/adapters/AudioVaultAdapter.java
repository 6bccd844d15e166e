package adapters;

// List adapter of AudioVaultListActivity: a tap opens the item's vault menu (VaultItemDialog,
// whose "Play" starts the bottom player), or toggles the track while selection mode is on; a
// long press starts selection mode.

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AudioVaultListActivity;

import java.util.ArrayList;

import app.drive.model.GalleryModel;
import vault.dialogs.VaultItemDialog;

public final class AudioVaultAdapter extends RecyclerView.Adapter<MediaItemHolder> {
    public final AudioVaultListActivity context;
    public final ArrayList<GalleryModel> items;

    public AudioVaultAdapter(AudioVaultListActivity context, ArrayList<GalleryModel> items) {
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
        holder.image.setImageResource(R.drawable.audio_folder_icon);
        holder.name.setVisibility(View.VISIBLE);
        holder.name.setText(item.duration == null ? item.title : item.title + "  " + item.duration);
        holder.selectedIcon.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            if (MainActivity.selectionMode) {
                toggle(pos);
            } else {
                new VaultItemDialog(context, items.get(pos).path, 3, pos).showOptionsDialog();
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
        context.toggleSelection(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
