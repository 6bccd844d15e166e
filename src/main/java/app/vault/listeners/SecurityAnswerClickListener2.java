/*
 * Checks a typed security answer against the expected one on the vault screen. A blank entry gets
 * a toast. A match closes the vault activity's alert dialog, opens the security questions screen
 * and finishes the vault activity. Any other entry shows a mismatch message in the given text
 * view.
 */
package app.vault.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ai.gallery.ui.activities.tools.vault.activities.SecurityQuestionsActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SecurityAnswerClickListener2 implements View.OnClickListener {
    public final EditText answerInput;
    public final String answer;
    public final VaultActivity activity;
    public final TextView messageView;

    public SecurityAnswerClickListener2(EditText answerInput, String answer, VaultActivity activity, TextView messageView) {
        this.answerInput = answerInput;
        this.answer = answer;
        this.activity = activity;
        this.messageView = messageView;
    }

    @Override
    public final void onClick(View view) {
        EditText answerInput = this.answerInput;
        String answer = this.answer;
        VaultActivity activity = this.activity;
        TextView messageView = this.messageView;
        String sampleText = VaultActivity.sampleText;
        Intrinsics.checkNotNullParameter(answer, "$answer");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // String.trim and the loop below both drop leading and trailing characters at or below '
        // ', so an answer made only of spaces stops here.
        if (answerInput.getText().toString().trim().length() <= 0) {
            Toast.makeText(activity, "Please enter security answer", Toast.LENGTH_SHORT).show();
            return;
        }
        String trim = answerInput.getText().toString();

        // Strip leading and trailing characters <= ' '
        int length = trim.length() - 1;
        int i = 0;
        boolean leadingTrimmed = false;
        while (i <= length) {
            boolean isSpace = Intrinsics.compare(trim.charAt(!leadingTrimmed ? i : length), 32) <= 0;
            if (leadingTrimmed) {
                if (!isSpace) {
                    break;
                } else {
                    length--;
                }
            } else if (isSpace) {
                i++;
            } else {
                leadingTrimmed = true;
            }
        }
        // The comparison is exact and case-sensitive against the trimmed input; for an expected
        // "blue", the input " blue " matches but "Blue" does not.
        if (answer.equals(trim.subSequence(i, length + 1).toString())) {
            AlertDialog alertDialog = activity.alertDialog;
            // Throws if the activity has no alert dialog set, before the new screen is started.
            Intrinsics.checkNotNull(alertDialog);
            alertDialog.dismiss();
            activity.startActivity(new Intent(activity, SecurityQuestionsActivity.class));
            activity.finish();
            return;
        }
        // Nothing is dismissed on a mismatch, so the user can try again.
        messageView.setText("Answer not matched!");
    }
}
