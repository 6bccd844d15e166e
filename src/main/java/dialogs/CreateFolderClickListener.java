/*
 * Handles the Create button of the add-folder dialog. It checks the typed name, makes the
 * directory under FolderPickerSheet.rootPath, and puts the new album at the head of the static
 * album list the sheet shows. Each failed check ends in a short toast and leaves the dialog open.
 */
package dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.drive.model.GalleryModel;
import app.gallery.adapter2.FolderSheetAdapter;

import com.example.ai.gallery.ui.activities.MainActivity;

import java.io.File;

public final class CreateFolderClickListener implements View.OnClickListener {
   public final FolderPickerSheet sheet;
   public final EditText nameInput;

   @Override
   public void onClick(View view) {
      FolderPickerSheet sheet = this.sheet;
      // The name is trimmed first, so "  Trips " becomes "Trips" (5 characters) and passes both
      // checks, while a name of only spaces counts as empty.
      String name = this.nameInput.getText().toString().trim();
      FragmentActivity activity;
      String message;
      if (!name.isEmpty()) {
         if (name.length() <= 15) {
            MainActivity.folderCreated = true;
            sheet.newFolderFile = new File(FolderPickerSheet.rootPath + name);
            // This is also true when the directory already exists, so reusing a name adds a second
            // album entry with the same path.
            if (sheet.newFolderFile.mkdirs() || sheet.newFolderFile.isDirectory()) {
               GalleryModel model = new GalleryModel();
               model.title = name;
               model.path = sheet.newFolderFile.toString();
               // The new folder goes first; every other album keeps its order.
               FolderPickerSheet.albums.add(0, model);
               FolderSheetAdapter adapter = sheet.adapter;
               // sheet.adapter may be a filtered adapter made by the search box; pointing it at
               // the full list drops the filter on screen.
               adapter.items = FolderPickerSheet.albums;
               adapter.notifyDataSetChanged();
               sheet.dialog.dismiss();
               return;
            }

            activity = sheet.getActivity();
            message = "try again";
         } else {
            activity = sheet.getActivity();
            message = "There is a limit of max 15 characters for folder name";
         }
      } else {
         activity = sheet.getActivity();
         message = "Please enter a folder name";
      }
      Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
   }

   public CreateFolderClickListener(FolderPickerSheet sheet, EditText nameInput) {
      this.sheet = sheet;
      this.nameInput = nameInput;
   }
}
