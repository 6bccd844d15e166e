/*
 * Shared click handler whose action code picks both the type the target is cast to and what it
 * does. Action 0 sends a back press to a DuplicatePhotosActivity, 1 sends one to a
 * PatternActivity, and any other value asks a PasscodeView's listener to handle a forgotten
 * password.
 */
package app.gallery.coroutines;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.DuplicatePhotosActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.PatternActivity;
import com.example.ai.gallery.ui.activities.tools.vault.view.PasscodeView;

public final class BackClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public BackClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    public final void onClick(View view) {
        switch (action) {
            case 0:
                DuplicatePhotosActivity duplicatePhotosActivity = (DuplicatePhotosActivity) this.target;
                int duplicatePosition = DuplicatePhotosActivity.DEFAULT_POSITION;
                duplicatePhotosActivity.onBackPressed();
                return;
            case 1:
                ComponentActivity componentActivity = (PatternActivity) this.target;
                componentActivity.onBackPressed();
                return;
            // A PasscodeView with no listener set makes the click do nothing. The target must
            // match the action, or the cast throws ClassCastException.
            default:
                PasscodeView passcodeView = (PasscodeView) this.target;
                PasscodeView.PasscodeViewListener listener = passcodeView.listener;
                if (listener != null) {
                    listener.onForgetPassword();
                    return;
                }
                return;
        }
    }
}
