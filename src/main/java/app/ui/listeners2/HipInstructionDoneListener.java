// "Done" of the hip tool's first-use instruction: it is not shown again, and the dialog closes.
package app.ui.listeners2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class HipInstructionDoneListener implements View.OnClickListener {
    public final WrapEditorFragment fragment;
    public final AlertDialog dialog;

    public HipInstructionDoneListener(WrapEditorFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        fragment.requireContext().getSharedPreferences("AI_PHOTO_EDITOR_PRO", 0).edit().putBoolean("first_hip", false).apply();
        dialog.dismiss();
    }
}
