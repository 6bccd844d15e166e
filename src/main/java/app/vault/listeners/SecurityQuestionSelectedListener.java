package app.vault.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.example.ai.gallery.ui.activities.tools.vault.activities.SecurityQuestionsActivity;

// SecurityQuestionsActivity
public final class SecurityQuestionSelectedListener implements AdapterView.OnItemSelectedListener {

    public final SecurityQuestionsActivity activity;

    public SecurityQuestionSelectedListener(SecurityQuestionsActivity securityQuestionsActivity) {
        this.activity = securityQuestionsActivity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.selectedQuestion = this.activity.questions.get(i);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
