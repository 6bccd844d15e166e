// "Done" of the boobs tool's first-use instruction: it is not shown again, and the dialog closes.
package app.ui.listeners2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class BoobsInstructionDoneListener implements View.OnClickListener {
    public final WrapEditorFragment fragment;
    public final AlertDialog dialog;

    public BoobsInstructionDoneListener(WrapEditorFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        fragment.requireContext().getSharedPreferences("AI_PHOTO_EDITOR_PRO", 0).edit().putBoolean("first_boob", false).apply();
        dialog.dismiss();
    }
}
