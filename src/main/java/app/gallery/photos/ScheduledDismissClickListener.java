/*
 * Handles a dialog button in one of two ways chosen by action: 0 leaves the image editor and may
 * show an interstitial ad, and any other value sets the preview slideshow delay to 5000 ms,
 * restarts an existing slideshow timer and closes the dialog. The target must be an
 * EditImageActivity for 0 and a PreviewActivity otherwise.
 */
package app.gallery.photos;

import android.app.Dialog;
import android.view.View;

import com.example.ai.gallery.photoeditor.BaseActivity;
import com.example.ai.gallery.ui.activities.photos.EditImageActivity;
import com.example.ai.gallery.ui.activities.photos.PreviewActivity;

import java.util.Objects;

public final class ScheduledDismissClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;
    public final Object target;

    public ScheduledDismissClickListener(BaseActivity activity, Dialog dialog2, int i) {
        this.action = i;
        this.target = activity;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                EditImageActivity editImageActivity = (EditImageActivity) this.target;
                Dialog dialog2 = this.dialog;
                Objects.requireNonNull(editImageActivity);
                if (dialog2.isShowing() && !editImageActivity.isFinishing()) {
                    dialog2.dismiss();
                }
                // The edit mode is reset and the activity finished even when the dialog was not
                // showing.
                editImageActivity.editMode = 0;
                editImageActivity.finish();
                // The ad shows only when IS_FIRST_RUN is stored as false and both ad flags are
                // true or absent; with no stored prefs the first-run default of true blocks it.
                if (!editImageActivity.getSharedPreferences("AI_GALLERY_PREF", 0).getBoolean("IS_FIRST_RUN", true) && editImageActivity.getSharedPreferences("AI_GALLERY_PREF", 0).getBoolean("AI_GALLERY_SHOW_ALL_ADS", true) && editImageActivity.getSharedPreferences("AI_GALLERY_PREF", 0).getBoolean("Pic_editor_interstitial_ad_enable", true)) {
                    editImageActivity.adManager.showAd(editImageActivity, null);
                    return;
                }
                return;
            default:
                PreviewActivity previewActivity = (PreviewActivity) this.target;
                Dialog dialog3 = this.dialog;
                previewActivity.slideDelay = 5000L;
                if (previewActivity.slideshowTimer != null) {
                    previewActivity.slideshowTimer.cancel();
                    previewActivity.startSlideshow();
                }
                dialog3.dismiss();
                return;
        }
    }
}
