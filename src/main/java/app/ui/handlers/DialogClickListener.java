/*
 * Dispatches clicks for several screens by action code: the vault entry on the main screen,
 * leaving the collage picker, confirming that the recycle bin is emptied, adding photos to a vault
 * folder, restoring selected vault videos, and opening the recycle bin from the tools screen. host
 * is cast on each click to the screen that action expects, and every code outside 0 to 4 takes the
 * tools-screen branch, so a mismatched host throws ClassCastException. Several branches set static
 * fields on other classes before they start the next screen.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.tools.collage.PickImageActivity;
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecycleBinActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AddMediaToVault;
import com.example.ai.gallery.ui.activities.tools.vault.activities.PatternActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.PhotosVaultListActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.SecurityQuestionsActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VideosVaultListActivity;

import app.dialogs.FileCopier;
import app.gallery.coroutines.EmptyBinClickListener;
import app.gallery.photos.DialogDismissClickListener;
import app.prefs.AppLockPrefs;
import app.category.ToolsFragment;
import kotlin.jvm.internal.Intrinsics;
import vault.dialogs.PasswordDialogFragment;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch; the switch shows which host type each value needs.
     */
    public final int action;
    public final Object host;

    /**
     * No check that host fits action is made here; a mismatch only surfaces on the first click.
     */
    public DialogClickListener(Object host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                MainActivity activity = (MainActivity) host;
                MainActivity.Companion companion = MainActivity.companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.logAnalyticsEvent("LockerMainScreen");
                // cacheHelper is read again and null-checked before each use; any null read throws
                // UninitializedPropertyAccessException naming preferenceManager.
                AppLockPrefs prefs = activity.cacheHelper;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                    throw null;
                }
                Intent intent;
                // locked with a password set: ask for it before opening the vault
                if (prefs.isLocked()) {
                    AppLockPrefs lockedPrefs = activity.cacheHelper;
                    if (lockedPrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                        throw null;
                    }
                    if (lockedPrefs.getPassword() != null) {
                        AppLockPrefs typePrefs = activity.cacheHelper;
                        if (typePrefs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                            throw null;
                        }
                        // Lock type 1 asks for the password in a dialog; any other type opens
                        // PatternActivity instead.
                        if (typePrefs.getLockType() == 1) {
                            PasswordDialogFragment passwordDialog = new PasswordDialogFragment();
                            // The dialog is kept in the static MainActivity.vaultDialog and
                            // reports back to this activity through callback. "locksplashcreeen"
                            // is only the fragment tag.
                            MainActivity.vaultDialog = passwordDialog;
                            passwordDialog.callback = activity;
                            passwordDialog.show(activity.getSupportFragmentManager(), "locksplashcreeen");
                            return;
                        }
                        intent = new Intent(activity, PatternActivity.class);
                        activity.startActivity(intent);
                        return;
                    }
                }
                // Reached when the vault is not locked, or is locked with no password stored.
                AppLockPrefs passwordPrefs = activity.cacheHelper;
                if (passwordPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                    throw null;
                }
                // With a password stored, a tap only flips the locked flag and opens nothing;
                // because the locked-with-password case returned above, this normally sets it to
                // true, so the next tap goes through the password or pattern check.
                if (passwordPrefs.getPassword() != null) {
                    AppLockPrefs statePrefs = activity.cacheHelper;
                    if (statePrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                        throw null;
                    }
                    boolean locked = statePrefs.isLocked();
                    AppLockPrefs togglePrefs = activity.cacheHelper;
                    if (locked) {
                        if (togglePrefs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                            throw null;
                        }
                        togglePrefs.setLocked(false);
                        return;
                    }
                    if (togglePrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                        throw null;
                    }
                    togglePrefs.setLocked(true);
                    return;
                }
                // With no password stored, the tap leads to SecurityQuestionsActivity whatever the
                // locked flag says.
                intent = new Intent(activity, SecurityQuestionsActivity.class);
                activity.startActivity(intent);
                return;
            }
            case 1: {
                PickImageActivity activity2 = (PickImageActivity) host;
                // Leaving the collage picker goes through the activity's normal back handling.
                activity2.onBackPressed();
                return;
            }
            case 2: {
                RecycleBinActivity activity3 = (RecycleBinActivity) host;
                int defaultPosition = RecycleBinActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                // An empty selection does nothing; with at least one item a confirmation dialog
                // opens, and the emptying itself waits for its delete button.
                if (activity3.selectedItems.size() > 0) {
                    Dialog dialog = new Dialog(activity3, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.message_with_two_actions_dialog);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    TextView textView = (TextView) dialog.findViewById(R.id.cancel);
                    TextView deleteButton = (TextView) dialog.findViewById(R.id.deleteButton);

                    TextView messageView = (TextView) dialog.findViewById(R.id.message);
                    Resources resources = activity3.getResources();
                    Intrinsics.checkNotNullExpressionValue(messageView, "dialog.findViewById(R.id.message)");
                    // The message is set in code, replacing whatever text the shared two-action
                    // layout holds.
                    messageView.setText(resources.getString(R.string.media_will_be_deleted_permanently));

                    Intrinsics.checkNotNull(textView);
                    // Cancel only dismisses the dialog; EmptyBinClickListener gets both the
                    // activity and the dialog for the delete path.
                    textView.setOnClickListener(new DialogDismissClickListener(dialog, 1));
                    Intrinsics.checkNotNull(deleteButton);
                    deleteButton.setOnClickListener(new EmptyBinClickListener(activity3, dialog));
                    dialog.show();
                }
                return;
            }
            case 3: {
                PhotosVaultListActivity activity5 = (PhotosVaultListActivity) host;

                Intrinsics.checkNotNullParameter(activity5, "this$0");
                // The media kind travels in the static VaultActivity.sampleText rather than in the
                // intent; only the folder name goes in the folder extra, and ToolClickListener
                // sets the same field to videos.
                VaultActivity.sampleText = "photos";
                Intent intent0 = new Intent(activity5, AddMediaToVault.class);
                intent0.putExtra("folder", activity5.folderName);
                activity5.startActivity(intent0);
                return;
            }
            case 4: {
                VideosVaultListActivity activity6 = (VideosVaultListActivity) host;
                Intrinsics.checkNotNullParameter(activity6, "this$0");
                // Unlike the recycle-bin restore, an empty selection here shows a short toast.
                if (activity6.selectedItems.size() > 0) {
                    Dialog dialog5 = new Dialog(activity6, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog5.requestWindowFeature(1);
                    dialog5.setContentView(R.layout.loading_layout);
                    // Back press and outside touches cannot close it, so the progress stays on
                    // screen while FileCopier works.
                    dialog5.setCancelable(false);
                    dialog5.setCanceledOnTouchOutside(false);
                    ProgressBar progressBar2 = (ProgressBar) dialog5.findViewById(R.id.loadingProgress);
                    TextView view12 = (TextView) dialog5.findViewById(R.id.progressTitle);
                    TextView view13 = (TextView) dialog5.findViewById(R.id.mTotal);
                    TextView textView2 = (TextView) dialog5.findViewById(R.id.mCurrentProgress);
                    view12.setText("Restoring");
                    // Progress starts at 0 of the selection size: with 4 selected the counter
                    // reads 0/4 and the bar maximum is 4.
                    view13.setText("0/" + activity6.selectedItems.size());
                    progressBar2.setMax(activity6.selectedItems.size());
                    dialog5.show();
                    // FileCopier gets the bar, both counters and the dialog, and is started only
                    // after the dialog is showing.
                    FileCopier fileCopier = new FileCopier(activity6, activity6.selectedItems, progressBar2, view13, textView2, dialog5);
                    fileCopier.start();
                } else {
                    Toast.makeText(activity6, "No item is selected!", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                // Every action code other than 0 to 4 lands here, so host must be a ToolsFragment
                // for all of them.
                ToolsFragment fragment = (ToolsFragment) host;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.logAnalyticsEvent("toolRecycleBin");
                // Uses the fragment's context, which Fragment.getContext returns as null while the
                // fragment is detached.
                fragment.startActivity(new Intent(fragment.getContext(), RecycleBinActivity.class));
                return;
            }
        }
    }
}
