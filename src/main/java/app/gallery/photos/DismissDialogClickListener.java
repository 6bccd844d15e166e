/*
 * Closes the given dialog on any click; the preview activity passed to the constructor is not
 * kept.
 */
package app.gallery.photos;

import android.app.Dialog;
import android.view.View;

import com.example.ai.gallery.ui.activities.photos.PreviewActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(PreviewActivity previewActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
