/*
 * Seek-bar listener with the same mapping as its twin: the position divided by 100 becomes the
 * editor view's filter intensity, so progress 40 gives 0.4. Touch start and stop are ignored.
 */
package app.gallery.photos;

import android.widget.SeekBar;

import com.example.ai.gallery.ui.activities.photos.EditImageActivity;

public class FilterIntensityChangeListenerAlt implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public FilterIntensityChangeListenerAlt(EditImageActivity editImageActivity) {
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
