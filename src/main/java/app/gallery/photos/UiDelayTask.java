/*
 * Runs one of two UI steps chosen by the action code. Code 0 slides all six EditImageActivity
 * panels down, and any other code re-enables the hide button of an AddMediaToVault screen. The
 * constructor accepts any BaseActivity, but run casts it, so the target must be the type its code
 * expects.
 */
package app.gallery.photos;

import android.widget.ImageView;

import com.example.ai.gallery.photoeditor.BaseActivity;
import com.example.ai.gallery.ui.activities.photos.EditImageActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AddMediaToVault;

import kotlin.jvm.internal.Intrinsics;

/**
 * Slides down the editor panels, or re-enables the hide button of AddMediaToVault.
 */
public final class UiDelayTask implements Runnable {

    public final int action;
    public final Object target;

    public UiDelayTask(BaseActivity activity, int action) {
        this.action = action;
        this.target = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:  // EditImageActivity instance
                EditImageActivity editImageActivity = (EditImageActivity) target;
                editImageActivity.slideDown(editImageActivity.brushPanel);
                editImageActivity.slideDown(editImageActivity.filterPanel);
                editImageActivity.slideDown(editImageActivity.adjustPanel);
                editImageActivity.slideDown(editImageActivity.textPanel);
                editImageActivity.slideDown(editImageActivity.stickerPanel);
                editImageActivity.slideDown(editImageActivity.overlayPanel);
                break;
            default:  // AddMediaToVault instance
                AddMediaToVault addMediaToVault = (AddMediaToVault) target;
                Intrinsics.checkNotNullParameter(addMediaToVault, "this$0");
                ImageView hideButton = addMediaToVault.hide;
                // A hide view that was never assigned throws UninitializedPropertyAccessException
                // instead of leaving the button disabled.
                if (hideButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("hide");
                    throw null;
                }
                hideButton.setEnabled(true);
                break;
        }
    }
}
