/*
 * Starts moving MainActivity's selected items to the recycle bin. It builds a full-screen progress
 * dialog that cannot be cancelled and sizes its bar to the number of selected items. It then hands
 * the dialog and its views to FileCopier2, which does the work and updates the progress. The
 * confirmation dialog closes only after the copier has started.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.MainActivity;

import app.dialogs.FileCopier2;
import kotlin.jvm.internal.Intrinsics;

public final class MoveToRecycleBinClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;
    public final Dialog dialog;

    public MoveToRecycleBinClickListener(MainActivity mainActivity, Dialog dialog) {
        this.mainActivity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.mainActivity;
        Dialog dialog = this.dialog;
        MainActivity.Companion companion = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // The translucent no-title theme lets the loading layout sit over the activity without a
        // title bar.
        Dialog dialog2 = new Dialog(mainActivity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog2.requestWindowFeature(1);
        dialog2.setContentView(R.layout.loading_layout);
        // Neither the back key nor a touch outside the dialog closes it, so the user cannot close
        // the progress display while items are moving.
        dialog2.setCancelable(false);
        dialog2.setCanceledOnTouchOutside(false);
        ProgressBar progressBar = (ProgressBar) dialog2.findViewById(R.id.loadingProgress);
        TextView textView = (TextView) dialog2.findViewById(R.id.progressTitle);
        TextView textView2 = (TextView) dialog2.findViewById(R.id.mTotal);
        TextView textView3 = (TextView) dialog2.findViewById(R.id.mCurrentProgress);
        textView.setText("Moving to Recycle bin");
        // With 3 items selected, the counter starts as 0/3 and the bar's maximum is 3, one step
        // per item.
        textView2.setText("0/" + mainActivity.selectedModels.size());
        progressBar.setMax(mainActivity.selectedModels.size());
        dialog2.show();
        // The bar, both counters and the progress dialog are passed in so the copier can update
        // and close them; this listener keeps no reference to them.
        new FileCopier2(mainActivity, mainActivity.selectedModels, progressBar, textView2, textView3, dialog2).startCopy();
        // Runs after startCopy, so the confirmation dialog is closed only once the progress dialog
        // is showing.
        dialog.dismiss();
    }
}
