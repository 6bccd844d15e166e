/*
 * Shows media items in a RecyclerView grid. Each cell gets a centre-cropped thumbnail, a select or
 * unselect marker taken from the item's selected flag, and a video badge when the file name does
 * not look like an image. Taps and long taps both go to listeners that act only inside
 * DuplicatePhotosActivity, where they toggle the item's selection. Those listeners change items in
 * place.
 */
package app.gallery.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.drive.model.GalleryModel;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.net.URLConnection;
import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * May be null, in which case getItemCount reports zero.
     */
    public ArrayList<GalleryModel> items;

    public PhotoAdapter(Context context, ArrayList<GalleryModel> arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo, viewGroup, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
        // An out-of-range position leaves the holder untouched, so it keeps whatever it showed
        // before.
        if (i >= 0 && i < items.size()) {
            Glide.with(context)
                    .asBitmap().centerCrop().dontAnimate().load(items.get(i).path).diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.imageIcon);
            if (items.get(i).selected) {
                Glide.with(context).load(R.drawable.select_icon).into(holder.selectedIcon);
            } else {
                Glide.with(context).load(R.drawable.un_select_icon).into(holder.selectedIcon);
            }
            boolean isImage;
            // The type is guessed from the file name's extension only. photo.jpg gives an image
            // type and hides the badge, while an unrecognised extension gives null and shows it.
            String mimeType = URLConnection.guessContentTypeFromName(items.get(i).path);
            if (mimeType != null && mimeType.startsWith("image")) {
                isImage = true;
            } else {
                isImage = false;
            }
            holder.videoIcon.setVisibility(isImage ? View.GONE : View.VISIBLE);
            // Listeners are rebuilt on each bind, so they carry the position of this bind.
            holder.itemView.setOnClickListener(new PhotoClickListener(this, i));
            holder.itemView.setOnLongClickListener(new PhotoLongClickListener(this, i));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView videoIcon;
        public ImageView imageIcon;
        public ImageView selectedIcon;

        public PhotoViewHolder(@NonNull View view) {
            super(view);
            this.videoIcon = view.findViewById(R.id.videoIcon);
            this.imageIcon = view.findViewById(R.id.imageIcon);
            this.selectedIcon = view.findViewById(R.id.selected);
        }
    }
}
