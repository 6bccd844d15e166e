/*
 * Click handler that starts moving the activity's selected items to the recycle bin. It builds a
 * full-screen progress dialog that cannot be cancelled and sets its counters to 0 out of the
 * selection size. It shows that dialog and hands the views and the selection to a FileCopier2.
 * Finally it closes the dialog it was given.
 */
package app.gallery.photos;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dialogs.FileCopier2;
import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.photos.PhotosByAlbumActivity;

public final class MoveToRecycleClickListener implements View.OnClickListener {
    public final PhotosByAlbumActivity activity;
    public final Dialog dialog;

    public MoveToRecycleClickListener(PhotosByAlbumActivity photosByAlbumActivity, Dialog dialog) {
        this.activity = photosByAlbumActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PhotosByAlbumActivity activity = this.activity;
        Dialog dialog = this.dialog;
        // Blocking progress dialog shown while the selection is moved to the recycle bin
        Dialog progressDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        // Window features must be requested before setContentView, so this call has to come first.
        progressDialog.requestWindowFeature(1);
        progressDialog.setContentView(R.layout.loading_layout);
        // Neither the back button nor an outside touch closes this dialog, so it stays up until
        // code dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        ProgressBar progressBar = (ProgressBar) progressDialog.findViewById(R.id.loadingProgress);
        TextView titleView = (TextView) progressDialog.findViewById(R.id.progressTitle);
        TextView totalView = (TextView) progressDialog.findViewById(R.id.mTotal);
        TextView currentView = (TextView) progressDialog.findViewById(R.id.mCurrentProgress);
        titleView.setText("Moving to Recycle bin");
        StringBuilder builder = new StringBuilder("0/");
        // The total text starts as "0/N" and the bar's max is N; for example, 12 selected photos
        // show 0/12.
        totalView.setText(builder.append(activity.selectedItems.size()).toString());
        progressBar.setMax(activity.selectedItems.size());
        progressDialog.show();
        new FileCopier2(activity, activity.selectedItems, progressBar, totalView, currentView, progressDialog).startCopy();
        dialog.dismiss();
    }
}
