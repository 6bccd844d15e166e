/*
 * Handles submit for the new-folder field of FolderSelectDialog. An empty name shows a field
 * error; otherwise the keyboard is hidden and DismissAndCallbackRunnable runs one second later.
 */
package dialogs;

import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ai.gallery.photos.image.R;

public final class FolderNameSubmitListener implements View.OnClickListener {
   public final FolderSelectDialog sheet;
   public final TextView submitButton;

   @Override
   public final void onClick(View view) {
      FolderSelectDialog sheet = this.sheet;
      TextView submitButton = this.submitButton;
      String name = sheet.nameInput.getText().toString().trim();
      if (!name.isEmpty()) {
         // The button is disabled before the delay so extra taps cannot queue more runnables and
         // fire the callback twice.
         submitButton.setEnabled(false);
         InputMethodManager manager =
           (InputMethodManager) sheet.context.getSystemService("input_method");
         manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
         // new Handler() binds to this thread's looper; click handlers run on the main thread, so
         // the runnable does too.
         new Handler().postDelayed(new DismissAndCallbackRunnable(sheet), 1000L);
      } else {
         sheet.nameInput.setError(sheet.context.getResources().getString(R.string.empty_field));
      }
   }

   public FolderNameSubmitListener(FolderSelectDialog sheet, TextView submitButton) {
      this.sheet = sheet;
      this.submitButton = submitButton;
   }
}
