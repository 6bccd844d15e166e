// The editor's adjust list (brightness, contrast, saturation, sharpen): each item is one filter of the CGE adjust
// config (format) with its range; a tap selects it for the intensity bar.
package app.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.photos.EditImageActivity;

import java.util.ArrayList;
import java.util.List;

public class AdjustAdapter extends RecyclerView.Adapter<AdjustAdapter.AdjustViewHolder> {
    public Context context;
    public EditImageActivity listener;
    public List<AdjustItem> items = new ArrayList<>();
    /** The CGE config of all the items, their values as {0} to {3}. */
    public String format = "@adjust brightness {0} @adjust contrast {1} @adjust saturation {2} @adjust sharpen {3}";
    public int selectedIndex;

    public static class AdjustItem {
        public String name;
        public int iconRes;
        /** The index of this filter in the config. */
        public int filterType;
        public float minValue;
        public float defaultValue;
        public float maxValue;
        /** The value the config starts with. */
        public float value;
        /** The intensity bar position, 0 to 1 (0.5 is the default value). */
        public float progress = 0.5f;

        public AdjustItem(String name, int iconRes, int filterType, float minValue, float defaultValue, float maxValue) {
            this.name = name;
            this.iconRes = iconRes;
            this.filterType = filterType;
            this.minValue = minValue;
            this.defaultValue = defaultValue;
            this.maxValue = maxValue;
            this.value = defaultValue;
        }
    }

    public AdjustAdapter(Context context, EditImageActivity listener) {
        this.context = context;
        this.listener = listener;
        items.add(new AdjustItem(context.getString(R.string.adjust_brightness), R.drawable.adjuts_icon, 0, -1.0f, 0.0f, 1.0f));
        items.add(new AdjustItem(context.getString(R.string.adjust_contrast), R.drawable.adjuts_icon, 1, 0.1f, 1.0f, 3.0f));
        items.add(new AdjustItem(context.getString(R.string.adjust_saturation), R.drawable.adjuts_icon, 2, 0.0f, 1.0f, 3.0f));
        items.add(new AdjustItem(context.getString(R.string.adjust_sharpen), R.drawable.adjuts_icon, 3, -1.0f, 0.0f, 10.0f));
    }

    public class AdjustViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;

        public AdjustViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgToolIcon);
            label = itemView.findViewById(R.id.txtTool);
            itemView.findViewById(R.id.wrapTool).setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedIndex = position;
                listener.onAdjustSelected(items.get(position));
                notifyDataSetChanged();
            });
        }
    }

    @NonNull
    @Override
    public AdjustViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdjustViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_editing_tools, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdjustViewHolder holder, int position) {
        AdjustItem item = items.get(position);
        holder.label.setText(item.name);
        holder.icon.setImageResource(item.iconRes);
        holder.itemView.setAlpha(position == selectedIndex ? 1.0f : 0.6f);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
