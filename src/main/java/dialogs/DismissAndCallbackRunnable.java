/*
 * Runs as the delayed second half of the folder-name submit in FolderSelectDialog: it closes the
 * dialog, then passes the trimmed typed name to the callback if one is set.
 */
package dialogs;

public class DismissAndCallbackRunnable implements Runnable {
   public final FolderSelectDialog sheet;

   @Override
   public void run() {
      sheet.dialog.dismiss();
      FolderSelectDialog.FolderSelectCallback callback;
      FolderSelectDialog mainDialog = sheet;
      String folderName = mainDialog.nameInput.getText().toString().trim();
      callback = mainDialog.callback;
      if (callback != null) {
         callback.onFolderSelected(folderName);
      }
   }

   public DismissAndCallbackRunnable(FolderSelectDialog sheet) {
      this.sheet = sheet;
   }
}
