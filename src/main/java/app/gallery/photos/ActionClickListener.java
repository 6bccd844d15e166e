/*
 * Runs one of four click actions, chosen by the integer code given at construction, and casts the
 * stored target to the type that code expects. Code 0 opens a small translucent selection menu
 * over a PhotosByAlbumActivity and wires its four entries to other listeners that share that same
 * dialog. Code 1 sends back navigation to an AudioVaultListActivity, and code 2 dismisses a
 * VaultActivity's alert dialog. Any other code passes the click to VaultItemDialog. The target and
 * the code must match, or the cast fails with a ClassCastException when the click arrives.
 */
package app.gallery.photos;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.photos.PhotosByAlbumActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AudioVaultListActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultActivity;

import app.ui.handlers.DialogActionClickListener;
import app.ui.handlers.DismissDialogClickListener;
import app.ui.handlers.MenuOptionClickListener;
import app.ui.handlers.PlaybackClickListener;
import vault.dialogs.VaultItemDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; every value other than 0, 1 and 2 falls to the
     * VaultItemDialog branch.
     */
    public final int action;
    /**
     * Held as Object and cast in each branch, so its runtime type must be the one the chosen
     * action expects.
     */
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: // PhotosByAlbumActivity lambda
                PhotosByAlbumActivity photosActivity = (PhotosByAlbumActivity) target;
                String lastUpdateState = PhotosByAlbumActivity.lastUpdateState;
                Intrinsics.checkNotNullParameter(photosActivity, "this$0");

                MainActivity.Companion companion = MainActivity.Companion;
                // Clears the static selection-menu flag on MainActivity before the menu opens;
                // being static, the flag is shared across the process rather than held per
                // activity.
                MainActivity.selectionMenuFlag = false;

                Dialog dialog = new Dialog(photosActivity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.requestWindowFeature(1);
                Window window = dialog.getWindow();
                // Dialog.getWindow can return null, so this check throws here rather than letting
                // the gravity and layout calls below fail.
                Intrinsics.checkNotNull(window);
                window.setGravity(53);
                window.setLayout(-2, -2);
                dialog.setTitle(null);
                dialog.setContentView(R.layout.main_selected_menu_dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);

                ImageView menuOptionView = (ImageView) dialog.findViewById(R.id.menuOption);
                TextView menuFavourite = (TextView) dialog.findViewById(R.id.menuFavourite);
                TextView menuCopy = (TextView) dialog.findViewById(R.id.menuCopy);
                TextView menuMove = (TextView) dialog.findViewById(R.id.menuMove);

                // Every entry listener receives the same dialog, so any of them can close the menu
                // when it acts; the copy and move entries also get the activity.
                menuOptionView.setOnClickListener(new DismissDialogClickListener(dialog, 1));
                menuFavourite.setOnClickListener(new PlaybackClickListener(dialog, 0));
                menuCopy.setOnClickListener(new MenuOptionClickListener(photosActivity, dialog));
                menuMove.setOnClickListener(new DialogActionClickListener(photosActivity, dialog, 1));

                dialog.show();
                break;

            case 1: // AudioVaultListActivity lambda
                AudioVaultListActivity audioVaultActivity = (AudioVaultListActivity) target;
                Intrinsics.checkNotNullParameter(audioVaultActivity, "this$0");
                audioVaultActivity.onBackPressed();
                break;

            case 2: // VaultActivity lambda
                VaultActivity vaultActivity = (VaultActivity) target;
                String sampleText = VaultActivity.sampleText;
                Intrinsics.checkNotNullParameter(vaultActivity, "this$0");
                AlertDialog alertDialog = vaultActivity.alertDialog;
                // Throws if the activity has no alert dialog at click time, so this branch needs
                // the dialog to be built before the button can be pressed.
                Intrinsics.checkNotNull(alertDialog);
                alertDialog.dismiss();
                break;
            default: // VaultItemDialog lambda
                VaultItemDialog dialogActivity = (VaultItemDialog) target;
                // The clicked view is passed along with the dialog, so
                // VaultItemDialog.dispatchClick chooses the action.
                VaultItemDialog.dispatchClick(dialogActivity, view);
                break;
        }
    }
}
