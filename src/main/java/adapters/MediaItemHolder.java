package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;

/** A cell of res/layout/add_media_item.xml (thumbnail, name, selected mark): the vault lists and the media picker. */
public final class MediaItemHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView name;
    public final ImageView selectedIcon;

    public MediaItemHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.image);
        name = itemView.findViewById(R.id.name);
        selectedIcon = itemView.findViewById(R.id.selectedIcon);
    }

    public static MediaItemHolder create(ViewGroup parent) {
        return new MediaItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.add_media_item, parent, false));
    }
}
