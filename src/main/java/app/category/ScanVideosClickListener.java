/*
 * Click handler for a dialog shown from ToolsFragment. It opens RecoveryActivity with the extras
 * which=Videos and toolbar=Scan Videos, then dismisses the dialog.
 */
package app.category;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScanVideosClickListener implements View.OnClickListener {
    public final ToolsFragment fragment;
    public final Dialog dialog;

    public ScanVideosClickListener(ToolsFragment toolsFragment, Dialog dialog) {
        this.fragment = toolsFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Fragment toolsFragment = this.fragment;
        Dialog dialog = this.dialog;
        int scanIndex = ToolsFragment.SCAN_INDEX;
        Intrinsics.checkNotNullParameter(toolsFragment, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intent intent = new Intent(toolsFragment.getContext(), RecoveryActivity.class);
        intent.putExtra("which", "Videos");
        intent.putExtra("toolbar", "Scan Videos");
        // The launch comes first. If the fragment is detached, startActivity throws
        // IllegalStateException and dismiss is never reached.
        toolsFragment.startActivity(intent);
        dialog.dismiss();
    }
}
