/*
 * Reports the folder for a tapped row of the folder picker sheet, then dismisses the sheet.
 */
package app.gallery.adapter2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dialogs.FolderPickerSheet;

public final class FolderSheetClickListener implements View.OnClickListener {
    public final FolderSheetAdapter sheet;
    public final int position;

    public FolderSheetClickListener(FolderSheetAdapter sheet, int position) {
        this.sheet = sheet;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        BottomSheetDialogFragment owner = sheet.owner;
        // Looks up the row in the static FolderPickerSheet.albums rather than the adapter's items,
        // so both lists must share the same order. A null path is built from rootPath and the
        // name; for example, rootPath "/sdcard/" and name "Trips" give "/sdcard/Trips/".
        String folder = FolderPickerSheet.albums.get(position).path;
        if (folder == null) {
            folder = FolderPickerSheet.rootPath + FolderPickerSheet.albums.get(position).name + "/";
        }

        // folderListener is static and must be set before any row is tapped. The callback runs
        // before the sheet is dismissed.
        FolderPickerSheet.folderListener.onFolderSelected(folder);

        owner.dismiss();
    }
}
