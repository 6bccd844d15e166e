package app.vault.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ai.gallery.ui.activities.tools.vault.activities.PatternActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.PatternResetActivity;

import java.util.Objects;

// PatternActivity
public final class SecurityAnswerClickListener implements View.OnClickListener {

    public final String $answer;
    public final EditText $editText;
    public final TextView $textView;
    public final PatternActivity patternActivity;

    public SecurityAnswerClickListener(PatternActivity patternActivity, EditText editText, String str,
            TextView textView) {
        this.patternActivity = patternActivity;
        this.$editText = editText;
        this.$answer = str;
        this.$textView = textView;
    }

    @Override
    public final void onClick(View v) {
        PatternActivity patternActivity = this.patternActivity;
        EditText editText = this.$editText;
        String answer = this.$answer;
        TextView textView = this.$textView;
        Objects.requireNonNull(patternActivity);
        if (!editText.getText().toString().trim().isEmpty()) {
            if (answer.equals(editText.getText().toString().trim())) {
                textView.setText("Answer matched!");
                patternActivity.dialog.dismiss();
                patternActivity.startActivity(new Intent(patternActivity.context, PatternResetActivity.class));
            } else {
                textView.setText("Answer not matched!");
            }
        } else {
            Toast.makeText(patternActivity.context, "Please enter security answer", Toast.LENGTH_SHORT).show();
        }
    }
}
