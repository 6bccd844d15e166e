/*
 * Routes clicks from several vault and photo screens by type: 0 dismisses a dialog, 1 and 2
 * forward to EditImageActivity and SaveAndShareActivity, 3 hides the selected media in
 * AddMediaToVault, 4 opens PatternResetActivity, and any other value opens a create-folder dialog
 * for the vault folder activity that the ContextHolder wraps. The hide branch checks the selection
 * size and disables the hide button behind a delayed task. It then builds a FolderSelectDialog
 * keyed by VaultActivity.sampleText when the target folder is "ai_gallery", or hides straight into
 * targetFolder. The three create-folder variants share one layout and window setup and differ in
 * the listener classes wired to the views.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.photos.EditImageActivity;
import com.example.ai.gallery.ui.activities.photos.SaveAndShareActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AddMediaToVault;
import com.example.ai.gallery.ui.activities.tools.vault.activities.PatternResetActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.UnlockSettingsActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultAudioFolderActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultPhotosFolderActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultVideosFolderActivity;
import com.example.ai.gallery.utils.decorator.LinearLayoutManagerWrapper;

import dialogs.DialogActionClickListener;
import decoration.GridSpacingDecoration;
import dialogs.FolderNameSubmitListener;
import dialogs.FolderSelectDialog;
import app.gallery.coroutines.DismissClickListener;
import adapters.ContextHolder;
import app.ads.inapp.MultiActionClickListener;
import kotlin.jvm.internal.Intrinsics;
import app.vault.listeners.AudioFolderNoOpClickListener;
import app.vault.listeners.CreateAudioFolderClickListener;
import app.vault.listeners.CreatePhotosFolderClickListener;
import app.vault.listeners.CreateVideosFolderClickListener;
import app.vault.listeners.PhotosFolderNoOpClickListener;
import app.vault.listeners.VideosFolderNoOpClickListener;
import app.gallery.photos.DialogClickListener;
import app.gallery.photos.DismissFolderDialogListener;
import app.gallery.photos.UiDelayTask;

import java.util.Objects;

public final class VaultClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Its runtime class must match the branch for type: a Dialog, one of the activities, or a
     * ContextHolder; any mismatch throws ClassCastException on click.
     */
    public final Object target;

    public VaultClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Dialog dialog = (Dialog) this.target;
                MainActivity.Companion companion = MainActivity.Companion;
                // A null dialog target throws here instead of reaching dismiss.
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 1:
                EditImageActivity editImageActivity = (EditImageActivity) this.target;
                editImageActivity.onBackPressed();
                return;
            case 2:
                SaveAndShareActivity saveAndShareActivity = (SaveAndShareActivity) this.target;
                int noOptions = SaveAndShareActivity.NO_OPTIONS;
                // The clicked view passes straight through, so the activity's own onClick receives
                // the same view this listener got.
                saveAndShareActivity.onClick(view);
                return;
            case 3:
                AddMediaToVault addMediaToVault = (AddMediaToVault) this.target;
                Intrinsics.checkNotNullParameter(addMediaToVault, "this$0");
                // Three outcomes before any hiding: an empty selection shows "No item is
                // selected!", more than 100 items show the limit toast, and 1 to 100 items go on.
                // Example: 101 selected files stop here; exactly 100 continue.
                if (!addMediaToVault.selectedFiles.isEmpty()) {
                    if (addMediaToVault.selectedFiles.size() > 100) {
                        Toast.makeText(addMediaToVault, "You are allowed to hide no more than 100 images or videos at a time", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ImageView imageView = addMediaToVault.hide;
                    // A null hide view skips all hiding and throws
                    // UninitializedPropertyAccessException at the end of this block.
                    if (imageView != null) {
                        // A disabled view gets no clicks, so more taps cannot re-enter this branch
                        // while it stays disabled; UiDelayTask runs on the main thread 2500 ms
                        // later.
                        imageView.setEnabled(false);
                        new Handler(Looper.getMainLooper()).postDelayed(new UiDelayTask(addMediaToVault, 1), 2500L);
                        String str = addMediaToVault.targetFolder;
                        // The null-safe test treats a missing targetFolder as not "ai_gallery", so
                        // that case falls through to hideMedia with null.
                        if (str == null ? false : str.equals("ai_gallery")) {
                            FolderSelectDialog folderSelectDialog = null;
                            // sampleText picks the mode: "photos" gives 1, "videos" 2 and "audio"
                            // 3, with AddMediaToVault passed as both first and third argument; any
                            // other value leaves the dialog null, and checkNotNull throws.
                            if (Intrinsics.areEqual(VaultActivity.sampleText, "photos")) {
                                folderSelectDialog = new FolderSelectDialog(addMediaToVault, 1, addMediaToVault);
                            } else if (Intrinsics.areEqual(VaultActivity.sampleText, "videos")) {
                                folderSelectDialog = new FolderSelectDialog(addMediaToVault, 2, addMediaToVault);
                            } else if (Intrinsics.areEqual(VaultActivity.sampleText, "audio")) {
                                folderSelectDialog = new FolderSelectDialog(addMediaToVault, 3, addMediaToVault);
                            }
                            Intrinsics.checkNotNull(folderSelectDialog);
                            // Inflated with no parent because the view is handed to the
                            // AlertDialog through setView below.
                            View inflate = ((LayoutInflater) folderSelectDialog.context.getSystemService("layout_inflater")).inflate(R.layout.create_folder_dialog, null);
                            RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerViewFolders);
                            // These views are stored as fields on the FolderSelectDialog, not as
                            // locals, so they stay reachable through that object after this method
                            // returns.
                            folderSelectDialog.newFolderLayout = (LinearLayout) inflate.findViewById(R.id.createLayout);
                            folderSelectDialog.nameInput = (EditText) inflate.findViewById(R.id.edFolderName);
                            TextView textView = (TextView) inflate.findViewById(R.id.btDone);
                            TextView textView2 = (TextView) inflate.findViewById(R.id.cancel);
                            folderSelectDialog.folderListLayout = (LinearLayout) inflate.findViewById(R.id.folderLayout);
                            textView.setEnabled(true);
                            // The _1sdp dimension is converted to whole pixels and used as the
                            // spacing for the folder list decoration.
                            int dimensionPixelOffset = folderSelectDialog.context.getResources().getDimensionPixelOffset(R.dimen._1sdp);
                            recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(folderSelectDialog.context, 3));
                            recyclerView.addItemDecoration(new GridSpacingDecoration(3, dimensionPixelOffset, false));
                            textView.setOnClickListener(new FolderNameSubmitListener(folderSelectDialog, textView));
                            textView2.setOnClickListener(new DialogActionClickListener(folderSelectDialog, 0));
                            // folderNames decides the first screen: with a list, the folder grid
                            // shows and the create form hides; with null, only the create form
                            // shows and no adapter is set.
                            if (folderSelectDialog.folderNames != null) {
                                folderSelectDialog.newFolderLayout.setVisibility(View.GONE);
                                folderSelectDialog.folderListLayout.setVisibility(View.VISIBLE);
                                // FolderAdapter is an inner class, so each adapter is bound to
                                // this FolderSelectDialog instance.
                                recyclerView.setAdapter(folderSelectDialog.new FolderAdapter(folderSelectDialog.context, folderSelectDialog.folderNames));
                            } else {
                                folderSelectDialog.newFolderLayout.setVisibility(View.VISIBLE);
                                folderSelectDialog.folderListLayout.setVisibility(View.GONE);
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(folderSelectDialog.context);
                            builder.setView(inflate);
                            // The built AlertDialog is stored on folderSelectDialog.dialog, where
                            // code holding the FolderSelectDialog can reach it.
                            folderSelectDialog.dialog = builder.create();
                            folderSelectDialog.dialog.show();
                            // ColorDrawable(0) is fully transparent, so only the inflated layout's
                            // own background shows around the content.
                            folderSelectDialog.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            return;
                        }
                        // Any folder other than "ai_gallery" hides straight into that folder, with
                        // no dialog.
                        addMediaToVault.hideMedia(addMediaToVault.targetFolder);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("hide");
                    throw null;
                }
                Toast.makeText(addMediaToVault, "No item is selected!", Toast.LENGTH_SHORT).show();
                return;
            case 4:
                UnlockSettingsActivity unlockSettingsActivity = (UnlockSettingsActivity) this.target;
                Intrinsics.checkNotNullParameter(unlockSettingsActivity, "this$0");
                Context context = unlockSettingsActivity.context;
                // The activity's context is lateinit; if it is unset the branch throws instead of
                // starting PatternResetActivity.
                if (context != null) {
                    unlockSettingsActivity.startActivity(new Intent(context, PatternResetActivity.class));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
            default:
                ContextHolder contextHolder = (ContextHolder) this.target;
                // The wrapped context decides which create-folder dialog appears; any other
                // context type ends the click with no effect.
                if (contextHolder.context instanceof VaultPhotosFolderActivity) {
                    VaultPhotosFolderActivity vaultPhotosFolderActivity = (VaultPhotosFolderActivity) contextHolder.context;
                    Objects.requireNonNull(vaultPhotosFolderActivity);
                    Dialog dialog2 = new Dialog(vaultPhotosFolderActivity, android.R.style.Theme_Translucent_NoTitleBar);
                    // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before
                    // setContentView, or Android throws.
                    dialog2.requestWindowFeature(1);
                    dialog2.setCancelable(true);
                    Window window = dialog2.getWindow();
                    Intrinsics.checkNotNull(window);
                    // Gravity 17 is Gravity.CENTER and -1 is MATCH_PARENT, so the window is
                    // centred and fills the screen in both directions.
                    window.setGravity(17);
                    window.setLayout(-1, -1);
                    dialog2.setContentView(R.layout.create_folder_only_dialog);
                    View findViewById = dialog2.findViewById(R.id.mainCard);
                    // mainCard must exist in the layout; otherwise this check throws with the
                    // lookup expression as its message.
                    Intrinsics.checkNotNullExpressionValue(findViewById, "dialog.findViewById(R.id.mainCard)");
                    CardView cardView = (CardView) findViewById;
                    LinearLayout linearLayout = (LinearLayout) dialog2.findViewById(R.id.mainLayout);
                    EditText editText = (EditText) dialog2.findViewById(R.id.folderNameTv);
                    TextView textView3 = (TextView) dialog2.findViewById(R.id.btDone);
                    TextView textView4 = (TextView) dialog2.findViewById(R.id.cancel);
                    textView3.setEnabled(true);
                    // mainLayout and the card both get listeners. A view with a click listener
                    // becomes clickable and consumes its own taps, so taps on the card never reach
                    // the mainLayout listener.
                    linearLayout.setOnClickListener(new DismissFolderDialogListener(dialog2, 1));
                    textView4.setOnClickListener(new app.ui.listeners.PlaybackClickListener(dialog2, 1));
                    cardView.setOnClickListener(PhotosFolderNoOpClickListener.instance);
                    // The done listener receives the name field, the activity, the button and the
                    // dialog; this method keeps no reference to the dialog after show.
                    textView3.setOnClickListener(new CreatePhotosFolderClickListener(editText, vaultPhotosFolderActivity, textView3, dialog2));
                    dialog2.show();
                    return;
                } else if (contextHolder.context instanceof VaultVideosFolderActivity) {
                    VaultVideosFolderActivity vaultVideosFolderActivity = (VaultVideosFolderActivity) contextHolder.context;
                    Objects.requireNonNull(vaultVideosFolderActivity);
                    Dialog dialog3 = new Dialog(vaultVideosFolderActivity, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog3.requestWindowFeature(1);
                    dialog3.setCancelable(true);
                    Window window2 = dialog3.getWindow();
                    Intrinsics.checkNotNull(window2);
                    window2.setGravity(17);
                    window2.setLayout(-1, -1);
                    dialog3.setContentView(R.layout.create_folder_only_dialog);
                    View findViewById2 = dialog3.findViewById(R.id.mainCard);
                    Intrinsics.checkNotNullExpressionValue(findViewById2, "dialog.findViewById(R.id.mainCard)");
                    CardView cardView2 = (CardView) findViewById2;
                    LinearLayout linearLayout2 = (LinearLayout) dialog3.findViewById(R.id.mainLayout);
                    EditText editText2 = (EditText) dialog3.findViewById(R.id.folderNameTv);
                    TextView textView5 = (TextView) dialog3.findViewById(R.id.btDone);
                    TextView textView6 = (TextView) dialog3.findViewById(R.id.cancel);
                    linearLayout2.setOnClickListener(new DismissClickListener(dialog3, 1));
                    textView5.setEnabled(true);
                    // The videos cancel listener is a MultiActionClickListener with type 3, unlike
                    // the listeners used for photos and audio.
                    textView6.setOnClickListener(new MultiActionClickListener(dialog3, 3));
                    cardView2.setOnClickListener(VideosFolderNoOpClickListener.instance);
                    textView5.setOnClickListener(new CreateVideosFolderClickListener(editText2, vaultVideosFolderActivity, textView5, dialog3));
                    dialog3.show();
                    return;
                } else if (contextHolder.context instanceof VaultAudioFolderActivity) {
                    VaultAudioFolderActivity vaultAudioFolderActivity = (VaultAudioFolderActivity) contextHolder.context;
                    Objects.requireNonNull(vaultAudioFolderActivity);
                    Dialog dialog4 = new Dialog(vaultAudioFolderActivity, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog4.requestWindowFeature(1);
                    dialog4.setCancelable(true);
                    Window window3 = dialog4.getWindow();
                    Intrinsics.checkNotNull(window3);
                    window3.setGravity(17);
                    window3.setLayout(-1, -1);
                    dialog4.setContentView(R.layout.create_folder_only_dialog);
                    View findViewById3 = dialog4.findViewById(R.id.mainCard);
                    Intrinsics.checkNotNullExpressionValue(findViewById3, "dialog.findViewById(R.id.mainCard)");
                    CardView cardView3 = (CardView) findViewById3;
                    LinearLayout linearLayout3 = (LinearLayout) dialog4.findViewById(R.id.mainLayout);
                    EditText editText3 = (EditText) dialog4.findViewById(R.id.folderNameTv);
                    TextView textView7 = (TextView) dialog4.findViewById(R.id.btDone);
                    TextView textView8 = (TextView) dialog4.findViewById(R.id.cancel);
                    textView7.setEnabled(true);
                    linearLayout3.setOnClickListener(new DismissFolderDialogListener(dialog4, 2));
                    textView8.setOnClickListener(new DialogClickListener(dialog4, 2));
                    cardView3.setOnClickListener(AudioFolderNoOpClickListener.instance);
                    textView7.setOnClickListener(new CreateAudioFolderClickListener(editText3, vaultAudioFolderActivity, textView7, dialog4));
                    dialog4.show();
                    return;
                } else {
                    // Contexts of any other type get no dialog and no feedback.
                    return;
                }
        }
    }
}
