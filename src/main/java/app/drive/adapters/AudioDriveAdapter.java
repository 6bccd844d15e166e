/*
 * Binds a list of GalleryModel audio entries into list rows, showing each title and duration and a
 * selection overlay when the entry's selected flag is set. Rows are recycled through a holder kept
 * in the view tag, so the child views are looked up only when a row is first inflated. Each row's
 * root gets a VaultItemClickListener of kind 0 with this adapter and the row position; that
 * listener flips the entry's flag and calls notifyDataSetChanged, and the next bind here redraws
 * the overlay from the flag.
 */
package app.drive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.drive.model.GalleryModel;

import com.ai.gallery.photos.image.R;

import java.util.List;

public class AudioDriveAdapter extends BaseAdapter implements View.OnLongClickListener {

    /**
     * Shared with VaultItemClickListener, which mutates entries in place by position.
     */
    public List<GalleryModel> items;
    public Context context;
    public AudioItemClickListener clickListener;

    public AudioDriveAdapter(List<GalleryModel> items, AudioItemClickListener clickListener, Context context) {
        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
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
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AudioDriveViewHolder videoViewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with attachToRoot false takes layout params from the parent but leaves
            // attaching to the list view.
            convertView = inflater.inflate(R.layout.item_audio_drive, parent, false);
            videoViewHolder = new AudioDriveViewHolder();
            videoViewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            videoViewHolder.durationView = (TextView) convertView.findViewById(R.id.duration);
            videoViewHolder.root = (RelativeLayout) convertView.findViewById(R.id.root);
            videoViewHolder.selectedOverlay = (RelativeLayout) convertView.findViewById(R.id.selectedLayout);
            convertView.setTag(videoViewHolder);

        } else {
            // A recycled row already carries its holder, so no lookups are repeated.
            videoViewHolder = (AudioDriveViewHolder) convertView.getTag();
        }
        videoViewHolder.titleView.setText(items.get(position).title);
        videoViewHolder.durationView.setText(items.get(position).duration);

        // Both branches are needed because a recycled row keeps whatever visibility its previous
        // entry left.
        if (items.get(position).selected) {
            videoViewHolder.selectedOverlay.setVisibility(View.VISIBLE);
        } else {
            videoViewHolder.selectedOverlay.setVisibility(View.GONE);
        }

        videoViewHolder.root.setOnLongClickListener(this);
        // A fresh listener is made on every bind so a recycled row reports its current position,
        // not the one it was first built for.
        videoViewHolder.root.setOnClickListener(new VaultItemClickListener(this, position, 0));

        return convertView;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the long press unconsumed.
        return false;
    }


    public interface AudioItemClickListener {

    }

    /**
     * Caches the row's child views so binding avoids repeated findViewById calls.
     */
    public static class AudioDriveViewHolder implements View.OnLongClickListener {

        public TextView titleView, durationView;
        public RelativeLayout root, selectedOverlay;

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }
}
