/*
 * Fills the folder picker bottom sheet with one row per GalleryModel, showing a Glide thumbnail,
 * the name and the parent directory of its path. Each row gets a FolderSheetClickListener carrying
 * its position, which reports the picked folder and closes the sheet.
 */
package app.gallery.adapter2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;

import app.drive.model.GalleryModel;
import dialogs.FolderPickerSheet;

import java.util.List;

public class FolderSheetAdapter extends RecyclerView.Adapter {
    /**
     * Passed to Glide, so image loads follow the sheet's lifecycle. The click listener also reads
     * it to dismiss the sheet.
     */
    public FolderPickerSheet owner;
    /**
     * May be null; getItemCount then reports no rows.
     */
    public List<GalleryModel> items;

    public class FolderSheetViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;

        public TextView title;

        public TextView path;

        public FolderSheetViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.text);
            path = itemView.findViewById(R.id.path);
        }
    }


    public FolderSheetAdapter(FolderPickerSheet owner, List<GalleryModel> items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottomsheet, parent, false);
        return new FolderSheetViewHolder(view);
    }


    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FolderSheetViewHolder sheetHolder = (FolderSheetViewHolder) holder;
        // While the image loads, the app icon shows in its place.
        Glide.with(owner).load(items.get(position).path).placeholder(R.drawable.app_icon).into(sheetHolder.thumbnail);
        sheetHolder.title.setText(items.get(position).name);
        // Shows the path up to its last "/", so "/sdcard/DCIM/a.jpg" shows "/sdcard/DCIM". The
        // null path shows as empty. A non-null path must contain "/". Otherwise substring throws,
        // because lastIndexOf returns -1.
        String itemPath = items.get(position).path;
        sheetHolder.path.setText(itemPath == null ? "" : itemPath.substring(0, itemPath.lastIndexOf("/")));
        // The position is captured at bind time, so a click reports the row as it was last bound.
        sheetHolder.itemView.setOnClickListener(new FolderSheetClickListener(this, position));
    }



    @Override
    public int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return items.size();

    }
}
