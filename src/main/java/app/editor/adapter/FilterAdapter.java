/*
 * Lists filter previews with their names and applies a filter to the editor when a row is tapped.
 * Position i pairs previews.get(i) with filters.get(i). The row count comes from previews, so
 * filters must hold at least as many entries. The click handler works directly on
 * EditImageActivity: it sets the filter config on the editor's filter view, resets both intensity
 * seek bars, and rebinds all rows. After the rebind, only the tapped preview keeps the
 * selected-colour border.
 */
package app.editor.adapter;

import android.view.LayoutInflater;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.photos.EditImageActivity;
import com.github.siyamed.shapeimageview.RoundedImageView;

import androidx.core.content.ContextCompat;
import app.dialogs.VaultPaths;
import app.editor.listeners.FilterListener;
import app.flow.ViewUtils;
import app.util.BitmapUtil;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    public Context context;
    public List<BitmapUtil.FilterItem> filters;
    public FilterListener listener;
    /**
     * Border width in pixels, converted once in the constructor from the dp value
     * VaultPaths.retryLimit.
     */
    public int borderWidth;
    public List<Bitmap> previews = null;
    /**
     * Row that carries the highlighted border; starts at the first filter.
     */
    public int selectedIndex = 0;


    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView preview;
        public TextView name;

        public FilterViewHolder(View view) {
            super(view);
            this.preview = (RoundedImageView) view.findViewById(R.id.imgFilterView);
            this.name = (TextView) view.findViewById(R.id.txtFilterName);
            ConstraintLayout layout = (ConstraintLayout) view.findViewById(R.id.wrapFilterItem);
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FilterViewHolder.this.getOuter().selectedIndex = FilterViewHolder.this.getLayoutPosition();
                    String filterConfig = FilterAdapter.this.filters.get(FilterAdapter.this.selectedIndex).filterConfig;
                    // The listener is cast here, so it must be an EditImageActivity or the tap
                    // throws ClassCastException.
                    EditImageActivity activity = (EditImageActivity) FilterAdapter.this.listener;
                    activity.editorController.filterView.setFilterEffect(filterConfig);
                    // Every tap resets filter intensity to full (100) and overlay intensity to 70,
                    // so a new filter never keeps the last slider position.
                    activity.filterIntensitySeekBar.setProgress(100);
                    activity.overlayIntensitySeekBar.setProgress(70);
                    // 10 is the type ToolAdapter registers for its overlay tool and stores as
                    // currentToolType on a tap. Only in that case is the GL intensity set to 0.7,
                    // the same 70 the overlay slider was just given, as a fraction.
                    if (activity.currentToolType == 10) {
                        activity.photoEditorView.getGLSurfaceView().setFilterIntensity(0.7F);
                    }
                    FilterAdapter.this.notifyDataSetChanged();
                }
            });
        }

        final FilterAdapter getOuter() {
            return FilterAdapter.this;
        }
    }

    public FilterAdapter(List<Bitmap> previews2, FilterListener listener2, Context context2, List<BitmapUtil.FilterItem> filters2) {
        this.listener = listener2;
        this.previews = previews2;
        this.context = context2;
        this.filters = filters2;
        this.borderWidth = ViewUtils.dpToPx(context2, VaultPaths.retryLimit);
    }

    @NonNull
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new FilterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_filter_view, viewGroup, false));
    }

    public void onBindViewHolder(@NonNull FilterViewHolder personalChatItenHolder, int i) {
        personalChatItenHolder.name.setText(this.filters.get(i).name);
        personalChatItenHolder.preview.setImageBitmap(this.previews.get(i));
        personalChatItenHolder.preview.setBorderColor(ContextCompat.getColor(this.context, R.color.selected));
        // Unselected rows get colour 0, a fully transparent border, so all rows keep the same
        // border width and only the colour marks the selection.
        personalChatItenHolder.preview.setBorderColor(this.selectedIndex == i ? ContextCompat.getColor(this.context, R.color.selected) : 0);
        personalChatItenHolder.preview.setBorderWidth(this.borderWidth);
    }

    public int getItemCount() {
        return this.previews.size();
    }
}
