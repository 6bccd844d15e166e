/*
 * Seek-bar listener that turns the bar position into a filter intensity for the selected adjust
 * item and queues a render task on the filter view. The position is normalized to 0..1 and stored
 * on the item. It is then mapped piecewise so that the middle of the bar lands on the item's
 * default value. Rendering is throttled by a free-slot counter that this listener and the view
 * share under the view's lock.
 */
package app.gallery.photos;

import android.widget.SeekBar;

import app.editor.adapter.AdjustAdapter;
import com.example.ai.gallery.ui.activities.photos.EditImageActivity;
import editor.EditorController;
import image.effect.FilterRenderView;
import image.effect.IntensityUpdateTask;

import java.util.Objects;

public class BrushOpacityChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public BrushOpacityChangeListener(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        AdjustAdapter brushAdapter = this.activity.adjustAdapter;
        AdjustAdapter.AdjustItem selected = brushAdapter.items.get(brushAdapter.selectedIndex);
        EditorController editorController = this.activity.editorController;
        // Normalized position, for example progress 30 on a bar with max 60 gives 0.5.
        float progress = ((float) i) / seekBar.getMax();
        Objects.requireNonNull(selected);
        if (editorController != null) {
            selected.progress = progress;
            // Map the seek position onto min..default (first half) and default..max (second half)
            float intensity;
            if (progress <= 0.0f) {
                intensity = selected.minValue;
            } else if (progress >= 1.0f) {
                intensity = selected.maxValue;
            } else if (progress <= 0.5f) {
                float minValue = selected.minValue;
                intensity = minValue + (selected.defaultValue - minValue) * progress * 2.0f;
            } else {
                float maxValue = selected.maxValue;
                intensity = (1.0f - progress) * (selected.defaultValue - maxValue) * 2.0f + maxValue;
            }
            int filterType = selected.filterType;
            FilterRenderView filterView = editorController.filterView;
            // With no image handler, no intensity is stored and no task is queued, although the
            // item's progress was already updated above.
            if (filterView.imageHandler != null) {
                filterView.intensity = intensity;
                // Skip the update when no render slot is free
                synchronized (filterView.lock) {
                    int freeSlots = filterView.freeSlots;
                    if (freeSlots <= 0) {
                        return;
                    }
                    freeSlots--;
                    filterView.freeSlots = freeSlots;
                }
                filterView.queueEvent(new IntensityUpdateTask(filterView, filterType, true));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
