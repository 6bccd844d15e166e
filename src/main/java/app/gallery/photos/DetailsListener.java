package app.gallery.photos;

import android.app.Dialog;
import android.view.View;

import com.example.ai.gallery.ui.activities.photos.PreviewActivity;

import dialogs.PhotoDetailsDialog;

/**
 * Preview menu "Details": shows the details dialog (name, path, size, date, resolution,
 * orientation) of the file on screen and closes the menu.
 */
public final class DetailsListener implements View.OnClickListener {
    public final PreviewActivity activity;
    public final String filePath;
    public final Dialog dialog;

    public DetailsListener(PreviewActivity previewActivity, String str, Dialog dialog) {
        this.activity = previewActivity;
        this.filePath = str;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        new PhotoDetailsDialog(this.filePath, this.activity).show2();
        this.dialog.dismiss();
    }
}
