/*
 * Shows one preview row for each text shadow preset and applies the tapped preset to a
 * TextEditorDialog. Binding draws each row's text with its shadow layer and outlines the selected
 * row. A tap with a listener present updates the dialog's preview text and its TextSettings, then
 * moves the selection and rebinds.
 */
package app.editor.adapter;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.photoeditor.TextEditorDialog;

import java.util.List;
import java.util.Objects;

import text.TextSettings;

public class ShadowAdapter extends RecyclerView.Adapter<ShadowAdapter.ShadowViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public ShadowListener listener;
    public int selectedPosition = 0;
    /**
     * Caller-supplied list, used only for binding. The click reads presets from
     * TextSettings.getShadows() instead.
     */
    public List<TextSettings.Shadow> items;

    @Override
    public int getItemViewType(int i) {
        // Returns the position as the view type, so each row's holder is recycled only for that
        // same position. onCreateViewHolder ignores the type.
        return i;
    }

    @Override
    public void onBindViewHolder(@NonNull ShadowViewHolder holder, final int i) {
        final TextSettings.Shadow item = items.get(i);
        holder.textView.setShadowLayer(item.radius, item.dx, item.dy, item.color);
        // Row 0 starts selected because selectedPosition is initialised to 0.
        holder.wrapperView.setBackground(selectedPosition != i ? ContextCompat.getDrawable(context, R.drawable.border_black_view) : ContextCompat.getDrawable(context, R.drawable.border_view));
    }

    @NonNull
    @Override
    public ShadowViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ShadowViewHolder(inflater.inflate(R.layout.shadow_adapter, viewGroup, false));
    }

    public ShadowAdapter(final Context context, List<TextSettings.Shadow> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ShadowListener {

    }
    public class ShadowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textView;
        public ConstraintLayout wrapperView;

        @Override
        public void onClick(View view) {
            ShadowListener shadowListener = listener;
            // The listener is optional here: without one, only the selection highlight changes.
            if (shadowListener != null) {
                int adapterPosition = getAdapterPosition();
                TextEditorDialog textEditorDialog = (TextEditorDialog) shadowListener;
                Objects.requireNonNull(textEditorDialog);
                // The tapped row is looked up in TextSettings.getShadows() by index, so the preset
                // applied matches the row only when that list has the same order as items.
                TextSettings.Shadow shadow = (TextSettings.Shadow) TextSettings.getShadows().get(adapterPosition);
                textEditorDialog.previewTextView.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
                textEditorDialog.previewTextView.invalidate();

                TextSettings textSettings = textEditorDialog.textSettings;
                textSettings.shadow = shadow;
                // Stores the index alongside the preset in the dialog's settings.
                textSettings.shadowPosition = adapterPosition;
            }

            // Runs whether or not a listener exists, then rebinds every row to move the outline.
            selectedPosition = getAdapterPosition();
            notifyDataSetChanged();
        }

        public ShadowViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.font_item);
            wrapperView = (ConstraintLayout) itemView.findViewById(R.id.wrapper_font_item);
            itemView.setOnClickListener(this);
        }
    }
}
