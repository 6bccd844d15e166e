/*
 * Holds the state of one rename prompt: the file built from the given path, its context, listener
 * and list position. It also keeps the dialog, input field and extension that
 * DialogActionClickListener2 reads to perform the rename and MultiActionClickListener uses to
 * cancel it.
 */
package dialogs;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

public class RenameDialog {
    public final Context context;
    public final RenameListener listener;
    public androidx.appcompat.app.AlertDialog dialog;
    public final File file;
    public String extension;
    public View view;
    public EditText nameInput;
    public TextView subtitleView;
    public TextView titleView;
    public int position = 0;

    /**
     * Declares no methods; the rename handler casts any listener it gets to PreviewActivity.
     */
    public interface RenameListener {

    }

    public RenameDialog(Context context, String path, RenameListener listener, int position) {
        this.context = context;
        this.listener = listener;

        file = new File(path);
        this.position =position;

    }


}
