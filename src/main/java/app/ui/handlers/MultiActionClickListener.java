/*
 * Click handler that dispatches on an action code to one of several screens. The actions are a
 * selection popup on the main screen, done on the image editor, back on the drive screen,
 * restoring the previewed recycle-bin item, and switching the vault lock to password. The context
 * is stored as Object and cast per code, so the code and the activity type must agree. The popup
 * and restore branches build a fresh Dialog on each click and wire child listeners to it.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.photoeditor.BaseActivity;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.photos.EditImageActivity;
import com.example.ai.gallery.ui.activities.tools.drive.activities.DriveActivity;
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecyclePreviewActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.UnlockSettingsActivity;

import app.dialogs.FileCopier2;
import app.drive.model.GalleryModel;

import java.util.ArrayList;

public final class MultiActionClickListener implements View.OnClickListener {

    public final int action;
    public final Object context;

    public MultiActionClickListener(BaseActivity baseActivity, int action) {
        this.action = action;
        this.context = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0: {
                MainActivity activity = (MainActivity) context;
                activity.logEvent("selectedMenu");
                // This static field is shared, so every MainActivity instance sees it as false
                // from here on.
                MainActivity.menuActionPending = false;
                // popup menu anchored to the top end corner
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                // requestWindowFeature has to come before setContentView, or the platform rejects
                // the feature request.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window window = dialog.getWindow();
                // END follows the layout direction, so in right-to-left locales the popup sits at
                // the top left.
                window.setGravity(Gravity.TOP | Gravity.END);
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setTitle(null);
                dialog.setContentView(R.layout.main_selected_menu_dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                ImageView menuOption = (ImageView) dialog.findViewById(R.id.menuOption);
                TextView menuFavourite = (TextView) dialog.findViewById(R.id.menuFavourite);
                TextView menuCopy = (TextView) dialog.findViewById(R.id.menuCopy);
                TextView menuMove = (TextView) dialog.findViewById(R.id.menuMove);
                // Both the menu icon and the favourite entry end up dismissing the dialog:
                // DismissClickListener and PlaybackClickListener each cast code 0 to Dialog and
                // dismiss it.
                menuOption.setOnClickListener(new DismissClickListener(dialog, 0));
                menuFavourite.setOnClickListener(new PlaybackClickListener(dialog, 0));
                menuCopy.setOnClickListener(new CopySelectionClickListener(dialog, activity, 0));
                menuMove.setOnClickListener(new CopyItemsClickListener(dialog, activity));
                dialog.show();
                break;
            }
            // Codes 1 and 2 pass the click straight to the editor's done handler and to the drive
            // screen's back handling.
            case 1:
                ((EditImageActivity) context).onDoneClick();
                break;
            case 2:
                ((DriveActivity) context).onBackPressed();
                break;
            case 3: {
                RecyclePreviewActivity activity = (RecyclePreviewActivity) context;
                // restore only the item currently shown in the pager
                ArrayList<GalleryModel> list = new ArrayList<>();
                // getCurrentItem indexes mediaList, so the pager and the list must hold the same
                // order; the list always has exactly one item here.
                list.add(activity.mediaList.get(activity.viewPager.getCurrentItem()));
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.loading_layout);
                // Neither back nor an outside touch can cancel it, so the user cannot close it
                // while the restore runs.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                ProgressBar loadingProgress = (ProgressBar) dialog.findViewById(R.id.loadingProgress);
                TextView progressTitle = (TextView) dialog.findViewById(R.id.progressTitle);
                TextView total = (TextView) dialog.findViewById(R.id.mTotal);
                TextView currentProgress = (TextView) dialog.findViewById(R.id.mCurrentProgress);
                progressTitle.setText("Restoring");
                // With one item, the counter starts at 0/1 and the bar's maximum is 1.
                total.setText("0/" + list.size());
                loadingProgress.setMax(list.size());
                dialog.show();
                FileCopier2 copier = new FileCopier2(activity, list, loadingProgress, total, currentProgress, dialog);
                // RestoreTask copies the item back to the folder saved when it was moved to the
                // bin; the inner task needs an outer FileCopier2 instance, hence copier.new.
                copier.new RestoreTask().execute(new Void[0]);
                break;
            }
            default: {
                UnlockSettingsActivity activity = (UnlockSettingsActivity) context;
                // Dims the pattern options, enables the password ones and stores lock type 1.
                activity.disablePatternOptions();
                activity.enablePasswordOptions();
                activity.preferenceManager.setLockType(1);
                break;
            }
        }
    }
}
