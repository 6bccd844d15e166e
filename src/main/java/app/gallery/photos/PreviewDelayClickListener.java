/*
 * Click handler that sets the preview slideshow delay to 1000 and restarts a running slideshow so
 * the new value takes effect, then closes the dialog.
 */
package app.gallery.photos;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import com.example.ai.gallery.ui.activities.photos.PreviewActivity;

public final class PreviewDelayClickListener implements View.OnClickListener {
    public final PreviewActivity activity;
    public final Dialog dialog;

    public PreviewDelayClickListener(PreviewActivity previewActivity, Dialog dialog) {
        this.activity = previewActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PreviewActivity activity = this.activity;
        activity.slideDelay = 1000L;
        CountDownTimer countDownTimer = activity.slideshowTimer;
        // With no timer, the delay is only stored for the next start; cancelling first stops the
        // old timer before startSlideshow runs.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            activity.startSlideshow();
        }
        this.dialog.dismiss();
    }
}
