package adapters;

// Grid adapter of the vault folder screens (photos, videos, audio): the "create" placeholder at
// index 0 opens the new-folder dialog (app.ui.handlers.VaultClickListener), any other cell opens
// that folder's list (app.drive.adapters.VaultItemClickListener).

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultAudioFolderActivity;

import java.util.ArrayList;

import app.drive.adapters.VaultItemClickListener;
import app.drive.model.GalleryModel;
import app.ui.handlers.VaultClickListener;

public final class ContextHolder extends RecyclerView.Adapter<ContextHolder.FolderHolder> {
    public final Activity context;
    public final ArrayList<GalleryModel> items;

    public ContextHolder(Activity context, ArrayList<GalleryModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderHolder(LayoutInflater.from(context).inflate(R.layout.vault_folder_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        GalleryModel item = items.get(position);
        if ("create".equals(item.folderName)) {
            holder.image.setImageResource(R.drawable.new_folder);
            holder.name.setText(R.string.create_folder);
            holder.count.setText("");
            // Any kind other than 0-4 is the create-folder dialog of the folder screen.
            holder.itemView.setOnClickListener(new VaultClickListener(this, 5));
            return;
        }
        holder.name.setText(item.title);
        if ("empty".equals(item.folderName)) {
            holder.count.setText("0");
            holder.image.setImageResource(context instanceof VaultAudioFolderActivity ? R.drawable.audio_folder_icon : R.drawable.fill_folder_icon);
        } else {
            holder.count.setText(String.valueOf((int) item.size));
            if (context instanceof VaultAudioFolderActivity) {
                holder.image.setImageResource(R.drawable.audio_folder_icon);
            } else {
                Glide.with(context).load(item.path).placeholder(R.drawable.fill_folder_icon).into(holder.image);
            }
        }
        holder.itemView.setOnClickListener(new VaultItemClickListener(this, position, 1));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class FolderHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;
        public final TextView count;

        public FolderHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.folderImage);
            name = itemView.findViewById(R.id.folderTitle);
            count = itemView.findViewById(R.id.folderCount);
        }
    }
}
