/*
 * Click handler for menu entries in dialogs. By action code it sends a support mail, starts
 * copying the album's selected items through a folder picker, or hands off to the collage discard
 * logic. The dialog is held so each branch can close it. The two-argument constructor fixes the
 * action to 1 for the album screen; the three-argument one takes any code together with a
 * BaseActivity.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.example.ai.gallery.photoeditor.BaseActivity;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.photos.PhotosByAlbumActivity;
import com.example.ai.gallery.ui.activities.tools.collage.CollageActivity;
import com.google.gson.Gson;

import dialogs.FolderPickerSheet;

public final class MenuOptionClickListener implements View.OnClickListener {

    public final int action;
    public final Dialog dialog;
    public final Object context;

    public MenuOptionClickListener(Dialog dialog, BaseActivity baseActivity, int action) {
        this.action = action;
        this.dialog = dialog;
        this.context = baseActivity;
    }

    public MenuOptionClickListener(PhotosByAlbumActivity activity, Dialog dialog) {
        this.action = 1;
        this.context = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0: {
                MainActivity activity = (MainActivity) context;
                this.dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@gallery.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                intent.setType("text/html");
                // Limits the send intent to one mail package, so the chooser offers only that app.
                intent.setPackage("com.google.android.gm");
                try {
                    activity.startActivity(Intent.createChooser(intent, "Send mail"));
                } catch (ActivityNotFoundException e) {
                    // no mail app available
                }
                break;
            }
            case 1: {
                PhotosByAlbumActivity activity = (PhotosByAlbumActivity) context;
                if (activity.selectedItems.size() > 0) {
                    // Selected items are serialized to JSON so they can be passed to the picker
                    // sheet as a string; operation type 1 is stored on the activity before the
                    // sheet opens.
                    String json = new Gson().toJson(activity.selectedItems);
                    activity.operationType = 1;
                    FolderPickerSheet.newInstance("image", "copy", json, activity).show(activity.getSupportFragmentManager(), "CopyDialog");
                } else {
                    Toast.makeText(activity, "No item is selected!", Toast.LENGTH_SHORT).show();
                }
                // Dismissed in both branches, including when nothing was selected.
                dialog.dismiss();
                break;
            }
            default:
                // Any code other than 0 and 1 requires a CollageActivity context.
                CollageActivity.onDiscardClick(this.dialog, (CollageActivity) context, view);
                break;
        }
    }
}
