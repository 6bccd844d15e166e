/*
 * Binds gallery entries into cells, loading each path's thumbnail with Glide, center-cropped with
 * rounded corners, and showing a duration label only for paths that look like video files. Each
 * bound cell gets a SelectionToggleListener holding its holder and position; that listener flips
 * the overlay and the entry's selected flag and reports the path to the DriveSelectionCallback. On
 * each bind the overlay is redrawn from the flag, so a recycled cell shows the selection of the
 * entry it now holds.
 */
package app.drive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drive.model.GalleryModel;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;

import com.bumptech.glide.load.MultiTransformation;

import java.util.ArrayList;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.request.RequestOptions;

public class DriveListAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<GalleryModel> items;
    public DriveSelectionCallback listener;


    /**
     * Only the list, callback and context are kept.
     */
    public DriveListAdapter(ArrayList<GalleryModel> items, DriveSelectionCallback callback, ArrayList<String> arrayList, Context context) {
        this.items = items;
        this.context = context;
        this.listener = callback;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DriveViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without attaching, so the list view itself adds the cell.
            convertView = inflater.inflate(R.layout.list_item_drive, parent, false);
            holder = new DriveViewHolder();
            holder.durationText = (TextView) convertView.findViewById(R.id.txtDuration);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.imgGallery);
            holder.overlay = (ConstraintLayout) convertView.findViewById(R.id.clOverlay);
            holder.root = (RelativeLayout) convertView.findViewById(R.id.root);

            convertView.setTag(holder);
        } else {
            // Reuses the holder stored on the recycled cell.
            holder = (DriveViewHolder) convertView.getTag();
        }



        // Matching is a case-sensitive substring test anywhere in the path: "clip.MP4" takes the
        // image branch, while "a.mp4.jpg" takes the video branch.
        if (items.get(position).path.contains(".mp4") || items.get(position).path.contains(".3gp") || items.get(position).path.contains(".mov")) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions = requestOptions.transform(
                    new MultiTransformation<>(new CenterCrop(), new RoundedCorners(16)));
            // Requesting a bitmap makes Glide decode a still frame from the video for the
            // thumbnail; RoundedCorners takes its radius in pixels.
            Glide.with(context).asBitmap().load(items.get(position).path)
                    .placeholder(R.drawable.app_icon)
                    .apply(requestOptions)
                    .into(holder.thumbnail);

            holder.durationText.setText(items.get(position).duration);
        } else {

            RequestOptions requestOptions = new RequestOptions();
            requestOptions = requestOptions.transform(
                    new MultiTransformation<>(new CenterCrop(), new RoundedCorners(16)));
            Glide.with(context).load(items.get(position).path)
                    .placeholder(R.drawable.app_icon)
                    .apply(requestOptions)
                    .into(holder.thumbnail);

            // Cleared explicitly because a recycled cell may still show a previous video's
            // duration.
            holder.durationText.setText("");
        }
        if (items.get(position).selected) {
            holder.overlay.setVisibility(View.VISIBLE);
        } else {
            // Set in both branches so a recycled cell does not keep a stale overlay.
            holder.overlay.setVisibility(View.GONE);
        }

        holder.root.setOnClickListener(new SelectionToggleListener(this, holder, position));

        return convertView;
    }

    /**
     * Receives the entry's path each time a cell is toggled, so the receiver can keep its own set
     * of chosen paths.
     */
    public interface DriveSelectionCallback {
        void onItemDeselected(String str);

        void onItemSelected(String str);
    }

    public static class DriveViewHolder {
        public ImageView thumbnail;
        public RelativeLayout root;
        public ConstraintLayout overlay;
        public TextView durationText;

    }
}
