/*
 * Shows font names in a RecyclerView, renders each label in its own font through
 * BillingConfig.applyFont, and outlines the selected one. A tap records the position in
 * selectedIndex, pushes that font into the text editor dialog's preview and text settings, and
 * redraws the list so the outline moves. Whenever the listener field is non-null it must be a
 * TextEditorDialog, since it is cast to one.
 */
package app.gallery.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.photoeditor.TextEditorDialog;

import fonts.BillingConfig;

import java.util.ArrayList;
import java.util.List;

public class FontAdapter extends RecyclerView.Adapter {
    public Context context;

    public List<String> fonts;

    public LayoutInflater inflater;

    public FontSelectListener listener;

    /**
     * Starts at 0, so the first font is outlined before any tap.
     */
    public int selectedIndex = 0;

    public FontAdapter(Context context, List<String> fonts) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.fonts = fonts;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.font_adapter, parent, false);
        FontViewHolder viewHolder = new FontViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        FontViewHolder viewHolder = (FontViewHolder) holder;
        BillingConfig.applyFont(context, viewHolder.label, fonts.get(i));
        // The selected row gets border_view and every other row gets border_black_view.
        viewHolder.wrapper.setBackground(ContextCompat.getDrawable(context, selectedIndex == i ? R.drawable.border_view : R.drawable.border_black_view));
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position returns its own view type, so a holder is only ever reused for the same
        // position.
        return position;
    }

    public interface FontSelectListener {

    }

    public class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView label;
        public ConstraintLayout wrapper;

        public FontViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.font_item);
            wrapper = itemView.findViewById(R.id.wrapper_font_item);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION means the holder is no longer bound to an adapter position, so the tap
            // is dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedIndex = position;
            if (listener != null) {
                int index = selectedIndex;
                // The listener is the text editor, which takes the chosen font directly.
                TextEditorDialog dialog = (TextEditorDialog) listener;
                // The font name is read from BillingConfig.getFontList() at the same index, so
                // that list must be in the same order as fonts.
                BillingConfig.applyFont(dialog.requireContext(), dialog.previewTextView, (String) ((ArrayList) BillingConfig.getFontList()).get(index));
                dialog.textSettings.fontName = (String) ((ArrayList) BillingConfig.getFontList()).get(index);
                dialog.textSettings.fontIndex = index;
            }

            // Redraws every row, so both the previously selected and the newly selected borders
            // update.
            notifyDataSetChanged();
        }
    }
}
