/*
 * Handles two dialog buttons. Action 0 asks MainActivity to rate the app, and any other action
 * starts a move of the album selection in PhotosByAlbumActivity. Both branches dismiss the given
 * dialog once the click has been handled.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.example.ai.gallery.photoeditor.BaseActivity;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.photos.PhotosByAlbumActivity;
import com.google.gson.Gson;

import dialogs.FolderPickerSheet;
import kotlin.jvm.internal.Intrinsics;

public final class DialogActionClickListener implements View.OnClickListener {
    /**
     * 0 selects the rate branch. Every other value selects the move branch, and the activity is
     * cast to match.
     */
    public final int action;
    public final Object activity;
    public final Dialog dialog;

    public DialogActionClickListener(BaseActivity baseActivity, Dialog dialog, int i) {
        this.action = i;
        this.activity = baseActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.activity;
                Dialog dialog = this.dialog;
                MainActivity.Companion companion = MainActivity.companion;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                mainActivity.rateApp();
                dialog.dismiss();
                return;
            default:
                PhotosByAlbumActivity photosByAlbumActivity = (PhotosByAlbumActivity) this.activity;
                Dialog moveDialog = this.dialog;
                String lastUpdateState = PhotosByAlbumActivity.lastUpdateState;
                Intrinsics.checkNotNullParameter(photosByAlbumActivity, "this$0");
                Intrinsics.checkNotNullParameter(moveDialog, "$dialog");
                // A non-empty selection is serialized with Gson and handed to the folder picker in
                // "move" mode with operation type 2, under the same fragment tag the copy flow
                // uses. An empty selection only shows a toast.
                if (photosByAlbumActivity.selectedItems.size() > 0) {
                    String json = new Gson().toJson(photosByAlbumActivity.selectedItems);
                    photosByAlbumActivity.operationType = 2;
                    FolderPickerSheet.newInstance("image", "move", json, photosByAlbumActivity).show(photosByAlbumActivity.getSupportFragmentManager(), "CopyDialog");
                } else {
                    Toast.makeText(photosByAlbumActivity, "No item is selected!", Toast.LENGTH_SHORT).show();
                }
                // Runs after either outcome, so the dialog closes whether or not a move was
                // started.
                moveDialog.dismiss();
                return;
        }
    }
}
