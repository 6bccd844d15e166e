/*
 * Dispatches a View click to one of four handlers picked by the action code given at construction,
 * casting the shared target to the type that branch needs. Action 0 closes a RenameDialog without
 * renaming. Action 1 asks MainActivity for confirmation before moving its selection to the recycle
 * bin. Action 2 switches EditImageActivity to the brush tool with default settings, and any other
 * code runs back handling in PreviewActivity. A target of the wrong type for its action throws
 * ClassCastException when clicked.
 */
package dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.photos.EditImageActivity;
import com.example.ai.gallery.ui.activities.photos.PreviewActivity;

import app.editor.adapter.ColorAdapter;
import app.ui.handlers.ListActionClickListener;
import app.ui.handlers.MoveToRecycleBinClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public MultiActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // action selects which handler runs against target
        switch (action) {
            case 0: {
                RenameDialog dialog = (RenameDialog) target;
                // This is the cancel path of the rename prompt: it dismisses without touching the
                // file.
                dialog.dialog.dismiss();
                return;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) target;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.logAnalyticsEvent("deleteTab");
                // With at least one selected item, a cancelable confirmation dialog is built. Its
                // cancel button gets a ListActionClickListener on the dialog with action 0. Its
                // delete button gets a MoveToRecycleBinClickListener holding the activity and the
                // dialog, so items move only on confirmation. An empty selection only shows a
                // toast.
                if (mainActivity.selectedModels.size() > 0) {
                    try {
                        final Dialog dialogSecurity = new Dialog(mainActivity, android.R.style.Theme_Translucent_NoTitleBar);
                        dialogSecurity.requestWindowFeature(1);
                        dialogSecurity.setTitle(null);
                        dialogSecurity.setContentView(R.layout.message_with_two_actions_dialog);
                        dialogSecurity.setCancelable(true);
                        dialogSecurity.setCanceledOnTouchOutside(true);
                        TextView mAction = (TextView) dialogSecurity.findViewById(R.id.cancel);
                        TextView mPositiveAction = (TextView) dialogSecurity.findViewById(R.id.deleteButton);
                        mAction.setOnClickListener(new ListActionClickListener(dialogSecurity, 0));
                        Intrinsics.checkNotNull(mPositiveAction);
                        mPositiveAction.setOnClickListener(new MoveToRecycleBinClickListener(mainActivity, dialogSecurity));
                        dialogSecurity.show();
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(mainActivity, "No item is selected!", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 2: {
                EditImageActivity editImageActivity = (EditImageActivity) target;
                editImageActivity.brushSizeSeekBar.setVisibility(View.VISIBLE);
                editImageActivity.colorRecyclerView.setVisibility(View.VISIBLE);
                // Resets the color list to its first entry: selectedIndex 0, scrolled to the top
                // and redrawn. A null adapter skips the index and the redraw but still scrolls.
                ColorAdapter adapter = (ColorAdapter) editImageActivity.colorRecyclerView.getAdapter();
                if (adapter != null) {
                    adapter.selectedIndex = 0;
                }
                editImageActivity.colorRecyclerView.scrollToPosition(0);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Hides the eraser controls and gives the shape and eraser tabs no underline and
                // light text, while the brush tab gets the bottom border and white text, so only
                // the brush tab looks selected.
                editImageActivity.eraserSizeSeekBar.setVisibility(View.GONE);
                editImageActivity.eraserOptionsLayout.setVisibility(View.GONE);
                editImageActivity.eraserButton.setImageResource(R.drawable.erase);
                editImageActivity.shapeTab.setBackgroundResource(0);
                editImageActivity.shapeTab.setTextColor(ContextCompat.getColor(editImageActivity, R.color.Theme_light));
                editImageActivity.eraserTab.setBackgroundResource(0);
                editImageActivity.eraserTab.setTextColor(ContextCompat.getColor(editImageActivity, R.color.Theme_light));
                editImageActivity.brushTab.setBackground(ContextCompat.getDrawable(editImageActivity, R.drawable.border_bottom));
                editImageActivity.brushTab.setTextColor(ContextCompat.getColor(editImageActivity, R.color.white));
                // Turns on brush drawing and resets the brush size seek bar to 20, whatever size
                // was used before.
                editImageActivity.editorController.photoEditor.setDrawMode(2);
                editImageActivity.editorController.setBrushDrawingMode(true);
                editImageActivity.brushSizeSeekBar.setProgress(20);
                return;
            }
            default:
                // Any action other than 0 to 2 treats the target as PreviewActivity and runs its
                // back handling.
                PreviewActivity previewActivity = (PreviewActivity) target;
                int initialIndex = PreviewActivity.INITIAL_INDEX;
                previewActivity.onBackPressed();
                return;
        }
    }
}
