/*
 * RecyclerView adapter pairing an icon list with a VideoEffect list by index, showing each
 * effect's name() as the label and a selection mark on one row. Clicks on an icon go through
 * SelectItemListener, which updates selectedPosition and calls notifyDataSetChanged, so the next
 * bind re-reads it.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.effects.VideoEffect;

import com.ai.gallery.photos.image.R;

import java.util.List;

public class SelectableItemAdapter extends RecyclerView.Adapter<SelectableItemAdapter.ItemViewHolder> {
    public List<Integer> icons;
    public OnItemSelectedListener listener;
    /**
     * Starts at 0, so the first row is marked before any click.
     */
    public int selectedPosition = 0;
    public final List<VideoEffect> labels;

    @Override
    public @NonNull
    ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_text_item, parent, false));
    }

    public SelectableItemAdapter(Context context, List<Integer> icons, List<VideoEffect> labels, OnItemSelectedListener listener) {
        this.icons = icons;
        this.labels = labels;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        String label = this.labels.get(position).name();
        holder.label.setText(label);
        // icons needs at least as many entries as labels, because getItemCount counts labels only;
        // a shorter list makes get throw IndexOutOfBoundsException.
        holder.icon.setImageResource(this.icons.get(position));
        // Every row is re-evaluated against selectedPosition on bind, so a recycled holder never
        // keeps a stale indicator.
        holder.selectIndicator.setVisibility(this.selectedPosition == position ? View.VISIBLE : View.GONE);

        // A new listener replaces the one from an earlier bind of a recycled view, so the click
        // always reports the currently bound position.
        holder.icon.setOnClickListener(new SelectItemListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.labels.size();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * Caches the label, icon and selection indicator views found once when the row layout is
     * inflated.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView label;
        public ImageView icon;
        public ImageView selectIndicator;

        public ItemViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.label);
            icon = itemView.findViewById(R.id.icon);
            selectIndicator = itemView.findViewById(R.id.select_state);
        }
    }
}
