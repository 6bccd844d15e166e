/*
 * Moves one file to the recycle bin from the preview screen. It closes the confirm dialog, shows a
 * progress dialog that can't be dismissed by the user and hands a one-item list to FileCopier2,
 * which receives the progress bar, both counter views and that dialog.
 */
package app.gallery.photos;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.photos.PreviewActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.dialogs.FileCopier2;
import app.drive.model.GalleryModel;

public final class RecycleBinClickListener implements View.OnClickListener {
    public final PreviewActivity activity;
    public final String filePath;
    public final Dialog dialog;

    public RecycleBinClickListener(PreviewActivity previewActivity, String str, Dialog dialog) {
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
        GalleryModel galleryModel = new GalleryModel();
        galleryModel.path = str;
        ArrayList<GalleryModel> arrayList = new ArrayList<>();
        // The list only ever holds this one path, so the progress bar runs from 0 to 1 and the
        // total reads "0/1".
        arrayList.add(galleryModel);
        dialog.dismiss();
        Dialog dialog2 = new Dialog(previewActivity, android.R.style.Theme_Translucent_NoTitleBar);
        // 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView.
        dialog2.requestWindowFeature(1);
        dialog2.setContentView(R.layout.loading_layout);
        // Neither back nor a touch outside can close the progress dialog, so it stays until other
        // code closes it.
        dialog2.setCancelable(false);
        dialog2.setCanceledOnTouchOutside(false);
        ProgressBar progressBar = (ProgressBar) dialog2.findViewById(R.id.loadingProgress);
        TextView textView = (TextView) dialog2.findViewById(R.id.progressTitle);
        TextView textView2 = (TextView) dialog2.findViewById(R.id.mTotal);
        TextView textView3 = (TextView) dialog2.findViewById(R.id.mCurrentProgress);
        textView.setText("Moving to Recycle bin");
        textView2.setText("0/" + arrayList.size());
        progressBar.setMax(arrayList.size());
        dialog2.show();
        new FileCopier2(previewActivity, arrayList, progressBar, textView2, textView3, dialog2).startCopy();
    }
}
