/*
 * Lists fixed aspect-ratio choices as icons in a RecyclerView, switching each icon between its
 * unselected and selected drawable. A tap in a view holder stores the tapped ratio and position on
 * the adapter, passes the ratio to the optional listener and rebinds every row. onBindViewHolder
 * then shows only the row whose index equals selectedPosition in its selected form. Both
 * constructors start with index 0 selected.
 */
package app.editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;

import app.ratio.RatioChange;
import app.util.AspectRatio;

import java.util.Arrays;
import java.util.List;

public class AspectRatioAdapter extends RecyclerView.Adapter<AspectRatioAdapter.AspectRatioViewHolder> {
    /**
     * May stay null; taps then still move the selection, but no one is told.
     */
    public OnRatioSelectedListener listener;
    public List<AspectRatio> ratios;
    /**
     * Index into ratios of the highlighted row; onClick keeps it in step with selectedRatio.
     */
    public int selectedPosition;
    public AspectRatio selectedRatio;

    public interface OnRatioSelectedListener {
        void onRatioSelected(RatioChange ratioChange);
    }

    public class AspectRatioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView preview;

        public AspectRatioViewHolder(View itemView) {
            super(itemView);
            this.preview = (ImageView) itemView.findViewById(R.id.aspect_ratio_preview);
            this.preview.setOnClickListener(this);
        }

        /**
         * A tap on the row that is already selected does nothing, so the listener fires only on a
         * change. For example, in the default list with position 2 selected, tapping position 3
         * stores the 3:4 entry, sets selectedPosition to 3 and reports that entry.
         */
        public void onClick(View view) {
            if (AspectRatioAdapter.this.selectedPosition != getAdapterPosition()) {
                AspectRatioAdapter aspectRatioAdapter = AspectRatioAdapter.this;
                // The ratio and the new position are both read from the same adapter position, so
                // they stay consistent.
                aspectRatioAdapter.selectedRatio = aspectRatioAdapter.ratios.get(getAdapterPosition());
                AspectRatioAdapter.this.selectedPosition = getAdapterPosition();
                if (AspectRatioAdapter.this.listener != null) {
                    AspectRatioAdapter.this.listener.onRatioSelected(AspectRatioAdapter.this.selectedRatio);
                }
                // A full rebind is needed because two rows change: the old selection must go back
                // to its unselected drawable.
                AspectRatioAdapter.this.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds the default list of ten entries. The first entry uses the crop icons with the values
     * 10 and 10, and it is the initial selection.
     */
    public AspectRatioAdapter() {
        this.ratios = null;
        this.selectedPosition = 0;
        this.selectedRatio = null;
        this.ratios = Arrays.asList(new AspectRatio[]{new AspectRatio(10, 10, R.drawable.crop_icon, R.drawable.crop_click_icon), new AspectRatio(1, 1, R.drawable.ratio_1_1, R.drawable.ratio_1_1_click), new AspectRatio(4, 3, R.drawable.ratio_4_3, R.drawable.ratio_4_3_click), new AspectRatio(3, 4, R.drawable.ratio_3_4, R.drawable.ratio_3_4_click), new AspectRatio(5, 4, R.drawable.ratio_5_4, R.drawable.ratio_5_4_click), new AspectRatio(4, 5, R.drawable.ratio_4_5, R.drawable.ratio_4_5_click), new AspectRatio(3, 2, R.drawable.ratio_3_2, R.drawable.ratio_3_2_click), new AspectRatio(2, 3, R.drawable.ratio_2_3, R.drawable.ratio_2_3_click), new AspectRatio(9, 16, R.drawable.ratio_9_16, R.drawable.ratio_9_16_click), new AspectRatio(16, 9, R.drawable.ratio_16_9, R.drawable.ratio_16_9_click)});
        this.selectedRatio = this.ratios.get(0);
    }

    /**
     * The boolean's value is never read. Choosing this overload gives the nine-entry list without
     * the crop-icon entry, so index 0 here is 1:1.
     */
    public AspectRatioAdapter(boolean isRemoveProperty) {
        this.ratios = null;
        this.selectedPosition = 0;
        this.selectedRatio = null;
        this.ratios = Arrays.asList(new AspectRatio[]{new AspectRatio(1, 1, R.drawable.ratio_1_1, R.drawable.ratio_1_1_click), new AspectRatio(4, 3, R.drawable.ratio_4_3, R.drawable.ratio_4_3_click), new AspectRatio(3, 4, R.drawable.ratio_3_4, R.drawable.ratio_3_4_click), new AspectRatio(5, 4, R.drawable.ratio_5_4, R.drawable.ratio_5_4_click), new AspectRatio(4, 5, R.drawable.ratio_4_5, R.drawable.ratio_4_5_click), new AspectRatio(3, 2, R.drawable.ratio_3_2, R.drawable.ratio_3_2_click), new AspectRatio(2, 3, R.drawable.ratio_2_3, R.drawable.ratio_2_3_click), new AspectRatio(9, 16, R.drawable.ratio_9_16, R.drawable.ratio_9_16_click), new AspectRatio(16, 9, R.drawable.ratio_16_9, R.drawable.ratio_16_9_click)});
        this.selectedRatio = this.ratios.get(0);
    }

    @NonNull
    public AspectRatioViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new AspectRatioViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_aspect_ratio, viewGroup, false));
    }

    public void onBindViewHolder(@NonNull AspectRatioViewHolder aspectRatioViewHolder, int i) {
        // The drawable is chosen only by comparing the bound position with selectedPosition.
        aspectRatioViewHolder.preview.setImageResource(i == this.selectedPosition ? ratios.get(i).selectedDrawable : ratios.get(i).unselectedDrawable);
    }

    public int getItemCount() {
        return ratios.size();
    }
}
