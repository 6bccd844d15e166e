/*
 * Click handler shared by two confirmation dialogs, with mode choosing the action and owner
 * holding the activity it acts on. Mode 0 casts owner to RecoveredMediaActivity and starts moving
 * its selected items to the recycle bin behind a blocking progress dialog. Any other mode casts
 * owner to VaultActivity and opens the security-question dialog. Both paths dismiss the confirming
 * dialog afterwards. The constructor accepts any BaseActivity, so the mode must match the concrete
 * activity or the cast throws ClassCastException.
 */
package app.recovery.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.photoeditor.BaseActivity;
import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveredMediaActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultActivity;

import app.dialogs.FileCopier2;

import app.gallery.photos.ActionClickListener;

import kotlin.jvm.internal.Intrinsics;

import app.vault.listeners.SecurityAnswerClickListener2;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * 0 selects the recycle-bin move; every other value selects the vault path.
     */
    public final int mode;
    public final Dialog dialog;
    public final Object owner;

    public DialogClickListener(BaseActivity baseActivity, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = baseActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        Object owner = this.owner;
        switch (mode) {
            case 0:
                // Move the selected recovered items to the recycle bin behind a progress dialog.
                RecoveredMediaActivity recoveredMediaActivity = (RecoveredMediaActivity) owner;
                int defaultIndex = RecoveredMediaActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(recoveredMediaActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Dialog loadingDialog = new Dialog(recoveredMediaActivity, android.R.style.Theme_Translucent_NoTitleBar);
                // Feature 1 is Window.FEATURE_NO_TITLE, applied together with the translucent
                // theme so the progress layout draws over the activity without a title bar.
                loadingDialog.requestWindowFeature(1);
                loadingDialog.setContentView(R.layout.loading_layout);
                // Neither back press nor an outside touch can close it, so it stays up until code
                // holding loadingDialog dismisses it; FileCopier2 receives that reference below.
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
                ProgressBar progressBar = (ProgressBar) loadingDialog.findViewById(R.id.loadingProgress);
                TextView titleText = (TextView) loadingDialog.findViewById(R.id.progressTitle);
                TextView totalText = (TextView) loadingDialog.findViewById(R.id.mTotal);
                TextView progressText = (TextView) loadingDialog.findViewById(R.id.mCurrentProgress);
                titleText.setText("Moving to Recycle bin");
                // The counter starts at zero out of the selection size; with 5 selected items it
                // reads "0/5" and the bar's maximum is 5, one step per item.
                totalText.setText("0/" + recoveredMediaActivity.selectedItems.size());
                progressBar.setMax(recoveredMediaActivity.selectedItems.size());
                loadingDialog.show();
                FileCopier2 fileCopier = new FileCopier2(recoveredMediaActivity, recoveredMediaActivity.selectedItems, progressBar, totalText, progressText, loadingDialog);
                // The copy starts after show, so the progress dialog is already visible; the
                // confirming dialog closes only after the copy has been started.
                fileCopier.startCopy();
                dialog.dismiss();
                return;
            default:
                // Show the vault's security question so the user can recover access.
                VaultActivity vaultActivity = (VaultActivity) owner;
                String sampleText = VaultActivity.sampleText;
                Intrinsics.checkNotNullParameter(vaultActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // A null password is treated as no lock set, so a toast is shown instead of the
                // question.
                if (vaultActivity.getPreferenceManager().getPassword() != null) {
                    String securityAnswer = vaultActivity.getPreferenceManager().getAnswer();
                    Intrinsics.checkNotNullExpressionValue(securityAnswer, "preferenceManager.securityAnswer");
                    View customView = vaultActivity.getLayoutInflater().inflate(R.layout.forget_layout, null);
                    Intrinsics.checkNotNullExpressionValue(customView, "layoutInflater.inflate(R\u2026yout.forget_layout, null)");
                    TextView submitButton = (TextView) customView.findViewById(R.id.bt_submit);
                    TextView cancelButton = (TextView) customView.findViewById(R.id.cancel);
                    EditText answerInput = (EditText) customView.findViewById(R.id.ed_answer);
                    TextView questionText = (TextView) customView.findViewById(R.id.txt_question);
                    TextView verifyText = (TextView) customView.findViewById(R.id.verifyAnswer);
                    questionText.setText(vaultActivity.getPreferenceManager().getQuestion());
                    // The stored answer is read once above and handed to the submit listener with
                    // the input and verify views; cancel goes to ActionClickListener with mode 2.
                    submitButton.setOnClickListener(new SecurityAnswerClickListener2(answerInput, securityAnswer, vaultActivity, verifyText));
                    cancelButton.setOnClickListener(new ActionClickListener(vaultActivity, 2));
                    AlertDialog.Builder builder = new AlertDialog.Builder(vaultActivity);
                    // Builder and dialog are stored on vaultActivity and read back from those
                    // fields before use; each checkNotNull throws if its field is null at that
                    // point.
                    vaultActivity.alertBuilder = builder;
                    builder.setView(customView);
                    AlertDialog.Builder savedBuilder = vaultActivity.alertBuilder;
                    Intrinsics.checkNotNull(savedBuilder);
                    AlertDialog alertDialog = savedBuilder.create();
                    vaultActivity.alertDialog = alertDialog;
                    Intrinsics.checkNotNull(alertDialog);
                    Window window = alertDialog.getWindow();
                    Intrinsics.checkNotNull(window);
                    // A fully transparent background (ARGB 0) removes the default dialog frame so
                    // only the custom layout shows.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    AlertDialog shownDialog = vaultActivity.alertDialog;
                    Intrinsics.checkNotNull(shownDialog);
                    shownDialog.show();
                } else {
                    Toast.makeText(vaultActivity, "Please enable lock first", Toast.LENGTH_SHORT).show();
                }
                // The confirming dialog is dismissed on both the lock and no-lock branches.
                dialog.dismiss();
                return;
        }
    }
}
