/*
 * Lists recovered photos or videos in a RecyclerView and tracks which ones are selected. Each bind
 * shows the file name, a checkbox when the item is selected and a Glide thumbnail, and installs
 * new click and long-click listeners that toggle selection, update the toolbar title and notify
 * the SelectionListener. Selection is kept in two places: each MediaItem2's selected flag, which
 * getSelectedItems reads, and the selectedPositions list, which deleteSelected uses to remove
 * items.
 */
package app.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;

import app.recovery.MediaItem2;

public class RecoveredMediaAdapter extends RecyclerView.Adapter {
    /**
     * Static, so all instances share one inflater; each constructor replaces it with one from its
     * own context.
     */
    public static LayoutInflater inflater = null;
    public ArrayList<MediaItem2> items;
    public SelectionListener listener;
    public Context context;
    public Toolbar toolbar;
    public String type;
    public String status;
    /**
     * Adapter positions of the selected rows, maintained by the click listeners separately from
     * the items' selected flags.
     */
    public ArrayList<Integer> selectedPositions = new ArrayList<>();
    /**
     * Set by a long press; while it is true, a tap toggles selection even for restored items.
     */
    public Boolean selectionMode = false;

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    @SuppressLint("InflateParams")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = null;
        // type must be exactly "Photos" or "Videos"; any other value leaves item null when it is
        // handed to the holder.
        if (type.matches("Photos"))
            item = inflater.inflate(R.layout.adapter_image, null);
        else if (type.matches("Videos"))
            item = inflater.inflate(R.layout.adapter_video, null);

        return new RecoveredMediaAdapter.RecoveredMediaViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        RecoveredMediaAdapter.RecoveredMediaViewHolder holder = (RecoveredMediaAdapter.RecoveredMediaViewHolder) viewHolder;
        MediaItem2 mItem = items.get(position);
        // The label is the last path segment: "/storage/DCIM/IMG_1.jpg" shows "IMG_1.jpg", and
        // because split drops trailing empty pieces, "a/b/" shows "b".
        String[] separatedPath = mItem.path.split("/");
        String label = separatedPath[separatedPath.length - 1];
        holder.label.setText(label);

        if (mItem.selected) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // A failure while starting the Glide load is shown as a toast instead of ending the bind.
        try {
            Glide.with(context)
                    .load(items.get(position).path)
                    .centerCrop()
                    .into(holder.thumbnail);
        } catch (Exception ex) {
            Toast.makeText(context, "Exception: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Listeners are rebuilt on every bind, so each one captures this holder and the current
        // position.
        holder.item.setOnLongClickListener(new RecoveryLongClickListener(this, mItem, holder, position));
        holder.item.setOnClickListener(new RecoveryClickListener(this, mItem, holder, position));
    }

    /**
     * Receives the position after a click or long click has already updated the selection and the
     * title.
     */
    public interface SelectionListener {
        void onItemClicked(int position);

        void onItemLongClicked(int position);
    }

    public RecoveredMediaAdapter(Context context, ArrayList<MediaItem2> items, Toolbar toolbar, String type, String status, SelectionListener listener) {
        this.items = items;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.toolbar = toolbar;
        this.type = type;
        this.status = status;
        this.listener = listener;
    }

    /**
     * Reads the items' selected flags, not selectedPositions; an empty list yields an empty
     * result.
     */
    public ArrayList<MediaItem2> getSelectedItems() {
        ArrayList<MediaItem2> list = new ArrayList<>();
        if (this.items.size() > 0) {
            for (int i = 0; i < this.items.size(); i++) {
                if (this.items.get(i).selected) {
                    list.add(this.items.get(i));
                }
            }
        }
        return list;
    }

    public void clearSelection() {
        this.selectedPositions.clear();
        // The items' selected flags are left as they are.
        selectionMode = false;
    }

    public void deleteSelected() {
        // Sorting and then reversing gives descending order, so each removal shifts only the
        // entries after it. For example, positions [1, 4, 2] become [4, 2, 1], and indexes 4, 2
        // and 1 refer to the original layout when removed.
        Collections.sort(this.selectedPositions);
        Collections.reverse(this.selectedPositions);

        if(this.selectedPositions.size() > 0) {
            for (Integer intValue : this.selectedPositions) {
                // intValue() selects List.remove(int), so items are removed by index, not by
                // Integer value.
                this.items.remove(intValue.intValue());
            }
        }
        notifyDataSetChanged();
        this.selectedPositions.clear();
        this.selectionMode = false;

        toolbar.setTitle("Recover Media");
    }

    /**
     * After a restore: every item is unselected, selection mode ends and the title goes back to
     * "Recover Media"; the restored files stay in the list.
     */
    public void refreshAfterRestore() {
        for (MediaItem2 item : this.items) {
            item.selected = false;
        }
        this.selectedPositions.clear();
        this.selectionMode = false;
        toolbar.setTitle("Recover Media");
        notifyDataSetChanged();
    }

    public class RecoveredMediaViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout item;
        public ImageView thumbnail;
        public CheckBox checkBox;
        public TextView label;

        public RecoveredMediaViewHolder(View itemView) {
            super(itemView);
            this.item = itemView.findViewById(R.id.item);
            this.thumbnail = itemView.findViewById(R.id.ivPic);
            this.checkBox = itemView.findViewById(R.id.cbPic);
            this.label = itemView.findViewById(R.id.docsLabel);
        }
    }
}
