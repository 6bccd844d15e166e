/*
 * Runs a set of click actions chosen by an integer mode: closing a FolderSelectDialog, sharing the
 * main screen's selected media, switching the image editor to the first magic brush, starting
 * Google sign-in for a Drive upload, or dismissing a plain Dialog. Every other mode opens the
 * set-password fragment. The target is cast to the type the mode needs only when the view is
 * clicked, so a mismatched pair fails at that point.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.ads.inapp.PremiumDialog;
import app.drive.model.EditorSession;
import app.editor.adapter.MagicBrushAdapter;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.photos.EditImageActivity;
import com.example.ai.gallery.ui.activities.tools.drive.activities.DriveActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.UnlockSettingsActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import editor.EditorController;
import share.ShareHelper;
import vault.dialogs.PasswordSetFragment;

public final class DialogActionClickListener implements View.OnClickListener {
   public final int mode;
   public final Object target;

   public DialogActionClickListener(Object obj, int mode) {
      this.mode = mode;
      this.target = obj;
   }

   @Override
   public final void onClick(View view) {
      // Starts as connected and is cleared only by the network check in mode 3.
      int connected = 1;
      switch (this.mode) {
         case 0:
            ((FolderSelectDialog)this.target).dialog.dismiss();
            break;
         case 1: {
            MainActivity mainActivity = (MainActivity)this.target;
            mainActivity.logAnalyticsEvent("shareTab");
            // Sharing and clearing need at least one selected model; with none, only a toast is
            // shown and the selection is left as it is.
            if (mainActivity.selectedModels.size() > 0) {
               ShareHelper.shareFiles(mainActivity, mainActivity.selectedModels, "image/*");
               mainActivity.clearSelection();
            } else {
               Toast.makeText(mainActivity, "No item is selected!", Toast.LENGTH_SHORT).show();
            }
            break;
         }
         case 2: {
            EditImageActivity editActivity = (EditImageActivity)this.target;
            // Magic-brush mode: the tab row and brush list become visible, the colour options and
            // eraser size bar are hidden, and the eraser icon returns to its unselected image.
            editActivity.brushTabsLayout.setVisibility(View.VISIBLE);
            editActivity.colorOptionsLayout.setVisibility(View.GONE);
            editActivity.eraserSizeSeekBar.setVisibility(View.GONE);
            editActivity.magicBrushList.setVisibility(View.VISIBLE);
            editActivity.eraserButton.setImageResource(R.drawable.erase);
            editActivity.magicBrushTab.setBackground(ContextCompat.getDrawable(editActivity, R.drawable.border_bottom));
            editActivity.magicBrushTab.setTextColor(ContextCompat.getColor(editActivity, R.color.white));
            editActivity.brushTab.setBackgroundResource(0);
            editActivity.brushTab.setTextColor(ContextCompat.getColor(editActivity, R.color.Theme_light));
            editActivity.colorTab.setBackgroundResource(0);
            editActivity.colorTab.setTextColor(ContextCompat.getColor(editActivity, R.color.Theme_light));
            EditorController editor = editActivity.editorController;
            // A fresh brush list is built on each click and its first entry becomes the current
            // brush, which matches the selectedPosition 0 set on the adapter below.
            EditorSession brush = (EditorSession)MagicBrushAdapter.createMagicBrushes(editActivity.getApplicationContext()).get(0);
            editor.photoEditor.setCurrentMagicBrush(brush);
            editActivity.editorController.photoEditor.setDrawMode(3);
            editActivity.editorController.setBrushDrawingMode(true);
            MagicBrushAdapter adapter = (MagicBrushAdapter)editActivity.magicBrushList.getAdapter();
            // The list may have no adapter yet; then only the editor state and scroll position
            // change.
            if (adapter != null) {
               adapter.selectedPosition = 0;
            }

            editActivity.magicBrushList.scrollToPosition(0);
            if (adapter != null) {
               adapter.notifyDataSetChanged();
            }
            break;
         }
         case 3: {
            DriveActivity driveActivity = (DriveActivity)this.target;
            // Reads a private preferences file; a missing IS_SUBSCRIBED key reads as false and
            // leads to the PremiumDialog path.
            if (driveActivity.getSharedPreferences("AI_GALLERY_PREF", 0).getBoolean("IS_SUBSCRIBED", false)) {
               Context context;
               String message;
               // The checks run in order, empty file list first and then connectivity, so with no
               // files the network is never queried.
               if (driveActivity.filePaths.size() == 0) {
                  context = driveActivity.context;
                  message = "Please select files to upload!";
               } else {
                  ConnectivityManager manager = (ConnectivityManager)driveActivity.getSystemService("connectivity");
                  NetworkInfo networkInfo;
                  // only Wi-Fi (1) or mobile (0) networks count as connected
                  if (manager == null
                          || (networkInfo = manager.getActiveNetworkInfo()) == null
                          || networkInfo.getType() != 1 && networkInfo.getType() != 0) {
                     connected = 0;
                  }
                  if (connected != 0) {
                     // Sign-in asks for the account email and the Drive file scope; the result
                     // returns to DriveActivity with request code 0.
                     GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                             .requestEmail()
                             .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file")).build();
                     driveActivity.startActivityForResult(GoogleSignIn.getClient(driveActivity.context, options).getSignInIntent(), 0);
                     // Leaving the switch here skips the toast shown for the two failure cases.
                     break;
                  }
                  context = driveActivity.context;
                  message = "No internet connection found!";
               }
               Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            } else {
               // Only the PremiumDialog constructor runs, with the activity passed as all three
               // arguments.
               new PremiumDialog(driveActivity, driveActivity, driveActivity);
            }
            break;
         }
         case 4: {
            Dialog dialog = (Dialog)this.target;
            // ActionClickListener's recycle-bin dialog uses this for its cancel button.
            dialog.dismiss();
            break;
         }
         default: {
            // Reached by any mode other than 0 to 4, not just 5.
            UnlockSettingsActivity unlockActivity = (UnlockSettingsActivity)this.target;
            PasswordSetFragment fragment = new PasswordSetFragment();
            // The callback is assigned before show, and the fragment is added under the tag "set
            // password" in the activity's fragment manager.
            fragment.callback = unlockActivity;
            fragment.show(unlockActivity.getSupportFragmentManager(), "set password");
         }
      }

   }
}
