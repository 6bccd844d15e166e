/*
 * Offers the previewed file to other apps through a "Use as" chooser, then closes the dialog
 * whenever no exception interrupts the click.
 */
package app.gallery.photos;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.example.ai.gallery.ui.activities.photos.PreviewActivity;

import java.io.File;
import java.util.Objects;

public final class UseAsClickListener implements View.OnClickListener {
    public final PreviewActivity activity;
    public final String filePath;
    public final Dialog dialog;

    public UseAsClickListener(PreviewActivity previewActivity, String str, Dialog dialog) {
        this.activity = previewActivity;
        this.filePath = str;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PreviewActivity previewActivity = this.activity;
        String str = this.filePath;
        Dialog dialog = this.dialog;
        int i = PreviewActivity.INITIAL_INDEX;
        Objects.requireNonNull(previewActivity);
        // FileProvider throws IllegalArgumentException when the path is outside the provider's
        // configured roots, and then the dialog is not dismissed.
        Uri uri = FileProvider.getUriForFile(previewActivity, "com.ai.gallery.photos.image.provider", new File(str));
        if (uri != null) {
            Intent intent = new Intent("android.intent.action.ATTACH_DATA");
            // The MIME type comes from the content resolver, so it may be null for an unknown
            // type.
            intent.setDataAndType(uri, previewActivity.getContentResolver().getType(uri));
            // 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the chosen app read the content URI.
            intent.setFlags(1);
            previewActivity.startActivity(Intent.createChooser(intent, "Use as"));
        }
        dialog.dismiss();
    }
}
