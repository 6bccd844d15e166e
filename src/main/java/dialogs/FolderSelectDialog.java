/*
 * Holds the state for a folder chooser over one vault directory. The constructor picks the
 * directory from the mode and collects its subfolder names behind a leading "New Folder" entry,
 * which FolderAdapter shows. Tapping the first row switches to the new-folder input, whose submit
 * goes through FolderNameSubmitListener and DismissAndCallbackRunnable; tapping any other row
 * closes the dialog and reports that name. The dialog, input and layout fields are not set by the
 * constructor, so they must be assigned before rows are tapped.
 */
package dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.VaultPaths;
import app.solver.IntMath;

import com.ai.gallery.photos.image.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderSelectDialog {
    public final Context context;
    public final List<String> folderNames;
    public int mode;

    public AlertDialog dialog;
    public FolderSelectCallback callback;

    public EditText nameInput;
    public LinearLayout newFolderLayout, folderListLayout;


    /**
     * Stays null for any mode other than 1, 2 or 3, in which case the path built below is the
     * literal text "null/".
     */
    public String rootPath = null;

    public FolderSelectDialog(Context context, int mode, FolderSelectCallback callback) {
        List<String> result = null;
        this.context = context;
        this.mode = mode;
        if (mode == 1) {
            rootPath = VaultPaths.VAULT_PHOTO_DIR;
        } else if (mode == 2) {
            rootPath = VaultPaths.VAULT_VIDEO_DIR;
        } else if (mode == 3) {
            rootPath = VaultPaths.VAULT_AUDIO_DIR;
        }
        this.callback = callback;

        List<String> folders = new ArrayList<>();
        folders.add("New Folder");  // always add new folder option

        File folderFile = new File(rootPath + "/");
        // listFiles returns null when the path is not a readable directory, which also leaves
        // folderNames null.
        File[] files = folderFile.listFiles();
        // the list stays null when the folder has no entries
        if (files != null && files.length > 0) {
            for (File file : files) {
                // Plain files are skipped, so a directory holding only files still yields a list
                // with just "New Folder".
                if (file.isDirectory()) {
                    folders.add(file.getName()); // just folder name
                }
            }
            result = folders;
        }

        this.folderNames = result;
    }

    /**
     * Callback interface
     */
    public interface FolderSelectCallback {
        /**
         * Receives an existing folder name from a row tap, or the trimmed typed name from the
         * delayed submit.
         */
        void onFolderSelected(String folderName);
    }

    /**
     * Internal adapter for RecyclerView
     */
    public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
        public final List<String> names;
        public final LayoutInflater inflater;

        public FolderAdapter(Context context, List<String> names) {
            this.inflater = LayoutInflater.from(context);
            this.names = names;
        }

        @NonNull
        @Override
        public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_select_folder, parent, false);
            return new FolderViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {
            holder.txtName.setText(names.get(position));
            // Row 0 is always the New Folder entry, since the constructor adds it first.
            if (position == 0) {
                holder.btnMenu.setImageDrawable(context.getResources().getDrawable(R.drawable.new_folder));
            } else {
                // Audio vault rows (mode 3) get the audio icon; photo and video rows share the
                // filled folder icon.
                if (IntMath.equals(mode, 3)) {
                    holder.btnMenu.setImageDrawable(context.getResources().getDrawable(R.drawable.audio_folder_icon));
                } else {
                    holder.btnMenu.setImageDrawable(context.getResources().getDrawable(R.drawable.fill_folder_icon));
                }
            }
        }

        @Override
        public int getItemCount() {
            return names.size();
        }

        public class FolderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView txtName;
            public ImageView btnMenu;

            public FolderViewHolder(View itemView) {
                super(itemView);
                txtName = itemView.findViewById(R.id.txtName);
                btnMenu = itemView.findViewById(R.id.btnMenu);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Reads the outer dialog's newFolderLayout, folderListLayout, dialog and callback
                // fields at tap time.
                if (getAdapterPosition() == 0) {
                    newFolderLayout.setVisibility(View.VISIBLE);
                    folderListLayout.setVisibility(View.GONE);
                } else {
                    // The dialog is closed before the callback runs, so the callback sees it
                    // already dismissed.
                    dialog.dismiss();
                    String selectedFolderName = names.get(getAdapterPosition());
                    if (callback != null) {
                        callback.onFolderSelected(selectedFolderName);
                    }
                }
            }
        }
    }

}
