/*
 * Listener for sticker events on the editor view that keeps the sticker opacity bar and text
 * editing in step with the touched sticker. Touch start and release show the bar at the sticker's
 * opacity, and touch end and hideProgress hide it. A double tap on a text sticker opens a text
 * editor dialog on that sticker's TextInfo. The dialog's callbacks later restore the border or
 * swap in a rebuilt sticker. Releasing a text sticker moves the last handled sticker's placement
 * onto it and puts it in that sticker's list slot.
 */
package app.gallery.photos;

import android.graphics.Matrix;
import android.view.View;

import com.example.ai.gallery.photoeditor.PhotoEditorView;
import com.example.ai.gallery.photoeditor.TextEditorDialog;
import com.example.ai.gallery.ui.activities.photos.EditImageActivity;
import sticker.StickerEvents;
import sticker.StickerItem2;
import sticker.TextInfo;
import sticker.TextStickerItem;

import java.util.List;

public class TextStickerEditListener implements StickerEvents.Listener {
    public final EditImageActivity activity;

    public TextStickerEditListener(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public void onStickerTouchStart(StickerItem2 stickerItem2) {
        // The bar starts at the touched sticker's opacity.
        this.activity.stickerSeekBar.setVisibility(View.VISIBLE);
        this.activity.stickerSeekBar.setProgress(stickerItem2.getOpacity());
    }

    @Override
    public void onTextStickerDoubleTap(StickerItem2 stickerItem2) {
        // Only text stickers are editable, so other types ignore double taps.
        if (stickerItem2 instanceof TextStickerItem) {
            stickerItem2.showBorder = false;
            // With the border off and no handling sticker, no selection frame is drawn while
            // editing.
            this.activity.photoEditorView.setHandlingSticker(null);
            final TextStickerItem textStickerItem = (TextStickerItem) stickerItem2;
            EditImageActivity editImageActivity = this.activity;
            final TextInfo textInfo = textStickerItem.textInfo;
            TextEditorDialog textEditorDialog = new TextEditorDialog();
            // The dialog gets the sticker's own TextInfo reference rather than a copy.
            textEditorDialog.textInfo = textInfo;
            textEditorDialog.show(editImageActivity.getSupportFragmentManager(), "TextEditorDialogFragment");
            // Stored on the activity so the listener below can be attached through it right after
            // show.
            editImageActivity.textEditorDialog = textEditorDialog;
            this.activity.textEditorDialog.dismissListener = new TextEditorDialog.DismissListener() {
                @Override
                public void onDismissed() {
                    PhotoEditorView photoEditorView = TextStickerEditListener.this.activity.photoEditorView;
                    StickerItem2 stickerItem2 = photoEditorView.handlingSticker;
                    // Acts on whichever sticker is being handled at dismiss time; since that was
                    // set to null above, nothing changes unless another sticker was picked in the
                    // meantime.
                    if (stickerItem2 != null && !stickerItem2.showBorder) {
                        stickerItem2.showBorder = true;
                        photoEditorView.invalidate();
                    }
                }

                @Override
                public void onTextUpdated(TextInfo textInfo) {
                    // The last handled sticker is removed from the list, and a new TextStickerItem
                    // built from the edited info is added through addSticker, so the new item does
                    // not take the old index back.
                    TextStickerEditListener.this.activity.photoEditorView.getStickers().remove(TextStickerEditListener.this.activity.photoEditorView.getLastHandlingSticker());
                    TextStickerEditListener.this.activity.photoEditorView.addSticker(new TextStickerItem(TextStickerEditListener.this.activity, textInfo));
                }
            };
        }
    }

    @Override
    public void onStickerTapped(StickerItem2 stickerItem2) {
    }

    @Override
    public void onStickerMove(float f, float f2) {
    }

    @Override
    public void onStickerRotate(float f, float f2) {
    }

    @Override
    public void onStickerScale(float f, float f2) {
    }

    @Override
    public void onStickerFlipped(StickerItem2 stickerItem2) {
    }

    @Override
    public void onStickerDeleted(StickerItem2 stickerItem2) {
    }

    @Override
    public void onStickerSelected(StickerItem2 stickerItem2) {
    }

    @Override
    public void onStickerReleased(StickerItem2 stickerItem2) {
        if (stickerItem2 instanceof TextStickerItem) {
            ((TextStickerItem) stickerItem2).borderColor = -65536;
            PhotoEditorView photoEditorView = this.activity.photoEditorView;
            // Falls back to the current handling sticker when no last sticker was recorded.
            if (photoEditorView.lastHandlingSticker == null) {
                photoEditorView.lastHandlingSticker = photoEditorView.handlingSticker;
            }
            StickerItem2 lastSticker = photoEditorView.lastHandlingSticker;
            // The released sticker takes over the recorded sticker's matrix and center, then
            // replaces it at the same index. The recorded sticker must be in the list, since
            // indexOf returns -1 otherwise and set throws.
            if (!(lastSticker == null || stickerItem2 == null)) {
                photoEditorView.getWidth();
                photoEditorView.getHeight();
                Matrix matrix = photoEditorView.lastHandlingSticker.matrix;
                stickerItem2.matrix.set(matrix);
                stickerItem2.centerX = photoEditorView.lastHandlingSticker.centerX;
                stickerItem2.centerY = photoEditorView.lastHandlingSticker.centerY;
                List<StickerItem2> stickers = photoEditorView.stickers;
                stickers.set(stickers.indexOf(photoEditorView.lastHandlingSticker), stickerItem2);
                // Recording the released sticker makes it the reference for the next release.
                photoEditorView.lastHandlingSticker = stickerItem2;
                photoEditorView.invalidate();
            }
            this.activity.photoEditorView.invalidate();
        }
        // This runs for every sticker type and dereferences the sticker, so a null argument throws
        // here.
        this.activity.stickerSeekBar.setVisibility(View.VISIBLE);
        this.activity.stickerSeekBar.setProgress(stickerItem2.getOpacity());
    }

    @Override
    public void hideProgress() {
        this.activity.stickerSeekBar.setVisibility(View.GONE);
    }

    @Override
    public void onStickerTouchEnd(StickerItem2 stickerItem2) {
        this.activity.stickerSeekBar.setVisibility(View.GONE);
    }
}
