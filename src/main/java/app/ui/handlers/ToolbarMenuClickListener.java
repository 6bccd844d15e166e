/*
 * Toolbar click handler that picks a screen action by code. Code 0 opens language selection from
 * the main screen, code 1 goes back from the recovered media screen, and any other code builds a
 * popup menu on the vault screen. The context cast must match the code. The vault popup is rebuilt
 * on every click, and its three entries get their own listeners, each holding this dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.photoeditor.BaseActivity;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.SelectLanguageActivity;
import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveredMediaActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultActivity;

import app.recovery.dialogs.DialogClickListener;
import app.vault.listeners.AdvanceSettingsClickListener;

public final class ToolbarMenuClickListener implements View.OnClickListener {

    public final int action;
    public final Object context;

    public ToolbarMenuClickListener(BaseActivity baseActivity, int action) {
        this.action = action;
        this.context = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0: {
                MainActivity activity = (MainActivity) context;
                activity.startActivity(new Intent(activity, SelectLanguageActivity.class));
                break;
            }
            case 1: {
                RecoveredMediaActivity activity = (RecoveredMediaActivity) context;
                activity.onBackPressed();
                break;
            }
            default: {
                VaultActivity activity = (VaultActivity) context;
                // popup menu anchored to the top right corner
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                // The no-title feature must be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window window = dialog.getWindow();
                // RIGHT stays on the physical right even in right-to-left layouts.
                window.setGravity(Gravity.TOP | Gravity.RIGHT);
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setTitle(null);
                dialog.setContentView(R.layout.vault_menu_dialog);
                // Back and an outside touch both close it without picking an entry.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                ImageView menuOption = (ImageView) dialog.findViewById(R.id.menuOption);
                TextView setting = (TextView) dialog.findViewById(R.id.setting);
                TextView changePin = (TextView) dialog.findViewById(R.id.changePin);
                // Code 3 falls into DismissDialogClickListener's default branch, which dismisses
                // the dialog.
                menuOption.setOnClickListener(new DismissDialogClickListener(dialog, 3));
                setting.setOnClickListener(new AdvanceSettingsClickListener(activity, dialog));
                changePin.setOnClickListener(new DialogClickListener(activity, dialog, 1));
                dialog.show();
                break;
            }
        }
    }
}
