/*
 * Click handler that opens a progress dialog and starts FileCopier2 on the selected duplicate
 * items. It sets the progress dialog's title, counter and bar, shows it, and hands those views and
 * the dialog to the copier. Only then does it dismiss the confirmation dialog.
 */
package app.gallery.coroutines;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dialogs.FileCopier2;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.DuplicatePhotosActivity;

public final class MoveToRecycleListener implements View.OnClickListener {
    public final DuplicatePhotosActivity activity;
    public final Dialog dialog;

    public MoveToRecycleListener(DuplicatePhotosActivity duplicatePhotosActivity, Dialog dialog) {
        this.activity = duplicatePhotosActivity;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        DuplicatePhotosActivity activity = this.activity;
        Dialog dialog = this.dialog;
        int defaultPosition = DuplicatePhotosActivity.DEFAULT_POSITION;
        Dialog loadingDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        loadingDialog.requestWindowFeature(1);
        loadingDialog.setContentView(R.layout.loading_layout);
        // Neither back nor an outside tap can close the progress dialog, so it stays open while
        // the copy runs.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // The views are looked up only after setContentView, because before that the dialog has no
        // layout to search.
        ProgressBar progressBar = (ProgressBar) loadingDialog.findViewById(R.id.loadingProgress);
        TextView titleView = (TextView) loadingDialog.findViewById(R.id.progressTitle);
        TextView totalView = (TextView) loadingDialog.findViewById(R.id.mTotal);
        TextView mCurrentProgress = (TextView) loadingDialog.findViewById(R.id.mCurrentProgress);
        titleView.setText("Moving to Recycle bin");
        StringBuilder builder = new StringBuilder("0/");
        // fills the total view from the builder and the selected items
        totalView.setText(builder.append(activity.selectedItems.size()).toString());
        // The counter and the bar share the selection size as their total: with 5 selected the
        // text reads 0/5 and the bar's max is 5.
        progressBar.setMax(activity.selectedItems.size());
        loadingDialog.show();
        new FileCopier2(activity, activity.selectedItems, progressBar, totalView, mCurrentProgress, loadingDialog).startCopy();
        dialog.dismiss();
    }
}
