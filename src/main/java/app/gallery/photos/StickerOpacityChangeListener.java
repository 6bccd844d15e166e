/*
 * Seek-bar listener that writes the bar position, unscaled, as the opacity of the editor's current
 * sticker; when there is no current sticker, moves are ignored.
 */
package app.gallery.photos;

import android.widget.SeekBar;

import com.example.ai.gallery.ui.activities.photos.EditImageActivity;
import sticker.StickerItem2;

public class StickerOpacityChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public StickerOpacityChangeListener(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        StickerItem2 currentSticker = this.activity.photoEditorView.getCurrentSticker();
        if (currentSticker != null) {
            // No scaling is applied, which matches the sticker listener setting this bar directly
            // from getOpacity.
            currentSticker.setOpacity(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
