// "Rename" entry of PreviewActivity's more menu: closes the menu and opens a rename dialog for the
// item on screen. OK renames (DialogActionClickListener2 action 0), Cancel closes
// (MultiActionClickListener action 0).
package listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.photos.PreviewActivity;

import dialogs.DialogActionClickListener2;
import dialogs.MultiActionClickListener;
import dialogs.RenameDialog;

public final class RenameClickListener implements View.OnClickListener {
    public final PreviewActivity activity;
    public final Dialog menu;

    public RenameClickListener(PreviewActivity activity, Dialog menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        menu.dismiss();
        int position = activity.binding.viewPager.getCurrentItem();
        RenameDialog renameDialog = new RenameDialog(activity, activity.mediaItems.get(position).path, activity, position);
        // The name is edited without its extension, which the rename puts back.
        String fileName = renameDialog.file.getName();
        int dot = fileName.lastIndexOf('.');
        renameDialog.extension = dot >= 0 ? fileName.substring(dot + 1) : "";
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding / 2, padding, 0);
        renameDialog.subtitleView = new TextView(activity);
        renameDialog.subtitleView.setText(fileName);
        layout.addView(renameDialog.subtitleView);
        renameDialog.nameInput = new EditText(activity);
        renameDialog.nameInput.setSingleLine(true);
        renameDialog.nameInput.setText(dot >= 0 ? fileName.substring(0, dot) : fileName);
        layout.addView(renameDialog.nameInput);
        renameDialog.view = layout;
        renameDialog.dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.rename)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        renameDialog.dialog.show();
        // Set after show so that a refused name keeps the dialog open.
        renameDialog.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogActionClickListener2(renameDialog, 0));
        renameDialog.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new MultiActionClickListener(renameDialog, 0));
    }
}
