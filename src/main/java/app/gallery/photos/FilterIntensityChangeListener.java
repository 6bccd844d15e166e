/*
 * Seek-bar listener that forwards each position to the editor view as a filter intensity divided
 * by 100. Progress 75 gives 0.75, so a bar with max 100 spans 0 to 1.
 */
package app.gallery.photos;

import android.widget.SeekBar;

import com.example.ai.gallery.ui.activities.photos.EditImageActivity;

public class FilterIntensityChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public FilterIntensityChangeListener(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        this.activity.photoEditorView.setFilterIntensity(((float) i) / 100.0f);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
