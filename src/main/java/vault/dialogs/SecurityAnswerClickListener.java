/*
 * Handles the submit button of the forgotten-passcode dialog. It compares the user's trimmed
 * answer with the security answer captured when that dialog opened. On a match it reveals the
 * stored passcode in resultView; otherwise it shows a mismatch message.
 */
package vault.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Objects;

public final class SecurityAnswerClickListener implements View.OnClickListener {
    public final PasswordDialogFragment owner;
    public final EditText answerInput;
    public final String correctAnswer;
    public final TextView resultView;

    @Override
    public final void onClick(View view) {
        PasswordDialogFragment passwordDialogFragment = this.owner;
        EditText editText = this.answerInput;
        String str = this.correctAnswer;
        TextView textView = this.resultView;
        int i = PasswordDialogFragment.DEFAULT_VALUE;
        Objects.requireNonNull(passwordDialogFragment);
        // Whitespace-only input such as "   " trims to empty, shows a toast instead, and leaves
        // resultView unchanged.
        if (!editText.getText().toString().trim().isEmpty()) {
            // Only the input is trimmed and the match is exact and case-sensitive, so with a
            // stored "Blue" the input " Blue " matches but "blue" does not. The passcode is read
            // from the owner's store at click time.
            textView.setText(str.equals(editText.getText().toString().trim()) ? "Your Password is " + passwordDialogFragment.passcodeStore.getPassword() : "Answer not matched!");
            return;
        }
        Toast.makeText(passwordDialogFragment.getContext(), "Please enter security answer", Toast.LENGTH_SHORT).show();
    }

    public SecurityAnswerClickListener(PasswordDialogFragment passwordDialogFragment, EditText editText, String str, TextView textView) {
        this.owner = passwordDialogFragment;
        this.answerInput = editText;
        this.correctAnswer = str;
        this.resultView = textView;
    }
}
