/*
 * Shows a grid of background swatches and applies the tapped one to the editing layout of an
 * InstaDialogFragment. The constructor builds the item list from fixed drawable and colour
 * resources, then adds solid colours parsed from the PaletteColors strings. Binding paints each
 * square and outlines the selected one. A tap records the position, changes the fragment's
 * wrapLayout background or blur view, and rebinds every row so the outline moves. The listener
 * passed in must be an InstaDialogFragment, because the click handler casts it to one.
 */
package app.editor.adapter;

import android.view.LayoutInflater;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.PaletteColors;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.listeners2.InstaDialogFragment;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {

    /**
     * Filled once by the constructor; its order is the adapter order, and selectedPosition indexes
     * into it.
     */
    public List<BackgroundItem> items = new ArrayList<>();
    public Context context;
    public BackgroundListener listener;
    /**
     * Starts at 0, so the Blur swatch at index 0 is outlined until the user taps another one.
     */
    public int selectedPosition;

    @Override
    public void onBindViewHolder(@NonNull BackgroundViewHolder holder, int i) {
        final BackgroundItem item = items.get(i);

        // One int field serves both cases: an ARGB value when isColor is set, otherwise a resource
        // id.
        if (item.isColor)
            holder.squareView.setBackgroundColor(item.resourceOrColor);
        else
            holder.squareView.setBackgroundResource(item.resourceOrColor);

        ViewGroup viewGroup = holder.wrapperView;
        viewGroup.setBackground(selectedPosition == i ? context.getDrawable(R.drawable.border_view) : context.getDrawable(R.drawable.border_transparent_view));
    }

    @NonNull
    @Override
    public BackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BackgroundViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.square_view_item, viewGroup, false));
    }

    public BackgroundAdapter(Context context, BackgroundListener backgroundListener) {
        this.context = context;
        this.listener = backgroundListener;
        items.add(new BackgroundItem(R.drawable.background_blur, "Blur"));
        // White and Black pass colour resource ids with isColor false, so they reach
        // setBackgroundResource, which also accepts colour resources.
        items.add(new BackgroundItem(R.color.white, "White"));
        items.add(new BackgroundItem(R.color.black, "Black"));
        items.add(new BackgroundItem(R.drawable.gradient_1, "G1"));
        items.add(new BackgroundItem(R.drawable.gradient_2, "G2"));
        items.add(new BackgroundItem(R.drawable.gradient_3, "G3"));
        items.add(new BackgroundItem(R.drawable.gradient_4, "G4"));
        items.add(new BackgroundItem(R.drawable.gradient_5, "G5"));
        items.add(new BackgroundItem(R.drawable.gradient_11, "G11"));
        items.add(new BackgroundItem(R.drawable.gradient_10, "G10"));
        items.add(new BackgroundItem(R.drawable.gradient_6, "G6"));
        items.add(new BackgroundItem(R.drawable.gradient_7, "G7"));
        items.add(new BackgroundItem(R.drawable.gradient_13, "G13"));
        items.add(new BackgroundItem(R.drawable.gradient_14, "G14"));
        items.add(new BackgroundItem(R.drawable.gradient_16, "G16"));
        items.add(new BackgroundItem(R.drawable.gradient_17, "G17"));
        items.add(new BackgroundItem(R.drawable.gradient_18, "G18"));

        List colors = PaletteColors.colors();
        // The last two palette entries are skipped: ten palette strings give eight colour
        // swatches, and fewer than three give none. Each entry is cast to String, and
        // Color.parseColor throws IllegalArgumentException on a string it cannot read.
        for (int i = 0; i < colors.size() - 2; i++) {
            items.add(new BackgroundItem(Color.parseColor((String) colors.get(i)), "", true));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface BackgroundListener {

    }

    public class BackgroundItem {
        public int resourceOrColor;
        public String label;
        public boolean isColor;

        /**
         * Leaves isColor false, so resourceOrColor is read as a resource id.
         */
        public BackgroundItem(int resourceOrColor, String label) {
            this.resourceOrColor = resourceOrColor;
            this.label = label;
        }

        public BackgroundItem(int resourceOrColor, String label, boolean isColor) {
            this.resourceOrColor = resourceOrColor;
            this.label = label;
            this.isColor = isColor;
        }
    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View squareView;
        public ConstraintLayout wrapperView;

        @Override
        public void onClick(View view) {
            // The field is written before the row is read so that the rebind triggered below
            // outlines this row.
            selectedPosition = getAdapterPosition();
            BackgroundListener backgroundListener = listener;
            BackgroundItem backgroundItem = items.get(selectedPosition);

            InstaDialogFragment instaDialogFragment = (InstaDialogFragment) backgroundListener;
            // Throws NullPointerException when no listener was given.
            Objects.requireNonNull(instaDialogFragment);
            if (backgroundItem.isColor)
                instaDialogFragment.wrapLayout.setBackgroundColor(backgroundItem.resourceOrColor);
            else {
                // Blur is recognised by its label. It only shows blurView and leaves wrapLayout's
                // current background under it. The colour branch above also leaves blurView's
                // visibility unchanged.
                if (backgroundItem.label.equals("Blur"))
                    instaDialogFragment.blurView.setVisibility(View.VISIBLE);
                else {
                    instaDialogFragment.wrapLayout.setBackgroundResource(backgroundItem.resourceOrColor);
                    instaDialogFragment.blurView.setVisibility(View.GONE);
                }
            }
            instaDialogFragment.wrapLayout.invalidate();
            // Rebinds every row so that the old swatch loses its outline and the new one gains it.
            notifyDataSetChanged();
        }

        public BackgroundViewHolder(@NonNull View itemView) {
            super(itemView);
            squareView = itemView.findViewById(R.id.squareView);
            wrapperView = itemView.findViewById(R.id.wrapSquareView);
            itemView.setOnClickListener(this);
        }
    }
}
