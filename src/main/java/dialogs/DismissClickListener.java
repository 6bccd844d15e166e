/*
 * Closes the photo details dialog by dismissing the AlertDialog that PhotoDetailsDialog stores
 * once show2 has created it.
 */
package dialogs;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final PhotoDetailsDialog details;

    public DismissClickListener(PhotoDetailsDialog details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.dialog.dismiss();
    }
}
