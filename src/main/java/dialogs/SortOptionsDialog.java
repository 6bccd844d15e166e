/*
 * Holds the sort chooser's state: the radio listeners update sortName and sortOrder, and the OK
 * button saves both to preferences before notifying the listener. Cancel only closes the dialog.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.prefs.AppLockPrefs;

import callbacks.SortSelectionListener;

import com.ai.gallery.photos.image.R;

public class SortOptionsDialog implements View.OnClickListener {

   /**
    * These defaults are used when the user presses OK without changing either radio group.
    */
   public String sortName = "Name";
   public String sortOrder = "Ascending Order";
   public Context context;
   public SortSelectionListener listener;
   public AlertDialog.Builder builder;
   public View view;
   public AlertDialog dialog;
   public AppLockPrefs prefsStore;

   public SortOptionsDialog(Context context, SortSelectionListener listener) {
      this.context = context;
      this.listener = listener;
      prefsStore = new AppLockPrefs(context);
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.cancel:
            dialog.dismiss();
            break;

         case R.id.ok:
            // Both values are saved under NDS and ADO before the listener is called, so they are
            // already in the preferences when it runs.
            prefsStore.editor.putString("NDS", sortName);
            prefsStore.editor.apply();
            prefsStore.editor.putString("ADO", sortOrder);
            prefsStore.editor.apply();
            listener.onSortSelected(sortName, sortOrder);
            dialog.dismiss();
            break;
      }
   }

   /**
    * The index must point at a RadioButton child; an index past the last child makes getChildAt
    * return null, and the call fails.
    */
   public final void checkRadio(int index, RadioGroup ngroup) {
      RadioButton radioButton = (RadioButton) ngroup.getChildAt(index);
      radioButton.setChecked(true);
   }
}
