/*
 * Handles the create button of a new-folder dialog on the vault audio folder screen. It checks the
 * typed name, trims surrounding whitespace and creates a matching directory under the vault audio
 * root. When that directory is new, it inserts a GalleryModel for it into the screen's list and
 * adapter, then closes the dialog.
 */
package app.vault.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.VaultPaths;
import app.drive.model.GalleryModel;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultAudioFolderActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class CreateAudioFolderClickListener implements View.OnClickListener {
    public final EditText nameInput;
    public final VaultAudioFolderActivity activity;
    public final TextView createButton;
    public final Dialog dialog;

    public CreateAudioFolderClickListener(EditText nameInput, VaultAudioFolderActivity activity, TextView createButton, Dialog dialog) {
        this.nameInput = nameInput;
        this.activity = activity;
        this.createButton = createButton;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EditText nameInput = this.nameInput;
        VaultAudioFolderActivity activity = this.activity;
        TextView createButton = this.createButton;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // The empty check and the 15-character limit use the untrimmed text, so padding counts
        // toward the limit, and input of only spaces passes both and trims to an empty name.
        if (nameInput.getText().toString().length() == 0) {
            nameInput.setError(activity.getResources().getString(R.string.empty_field));
        } else if (nameInput.getText().toString().length() <= 15) {
            // Disabled before the file work and only on this path; an over-long name leaves the
            // button enabled for another try.
            createButton.setEnabled(false);
            String trim = nameInput.getText().toString();

            // Strip leading and trailing characters <= ' '
            int length = trim.length() - 1;
            int i = 0;
            boolean leadingTrimmed = false;
            while (i <= length) {
                boolean isSpace = Intrinsics.compare(trim.charAt(!leadingTrimmed ? i : length), 32) <= 0;
                if (leadingTrimmed) {
                    if (!isSpace) {
                        break;
                    } else {
                        length--;
                    }
                } else if (isSpace) {
                    i++;
                } else {
                    leadingTrimmed = true;
                }
            }
            String folderPath = VaultPaths.VAULT_AUDIO_DIR + "/" + trim.subSequence(i, length + 1).toString() + "/";
            File file = new File(folderPath);
            // When the folder already exists, no item is added, but the dialog is still closed
            // below.
            if (!file.exists()) {
                file.mkdirs();
                GalleryModel galleryModel = new GalleryModel();
                galleryModel.title = trim.subSequence(i, length + 1).toString();
                galleryModel.path = folderPath;
                galleryModel.folderName = folderPath;
                // Inserted at position 1, after whatever entry comes first; a list needs at least
                // one entry already for add(1, ...) to succeed.
                activity.items.add(1, galleryModel);
                RecyclerView.Adapter adapter = activity.adapter;
                // A null adapter throws only after the directory and the list entry already exist.
                if (adapter != null) {
                    adapter.notifyItemInserted(1);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            }
            dialog.dismiss();
        } else {
            Toast.makeText(activity, "There is a limit of max 15 characters for folder name", Toast.LENGTH_SHORT).show();
        }
    }
}
