// The tools tab of MainActivity: shortcuts to the collage maker, recycle bin, duplicate finder,
// Drive backup, vault and media recovery. Each shortcut is handled by the shared click dispatchers
// (the branch that takes a ToolsFragment), which log the tool's event and open its screen.
package app.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.prefs.AppLockPrefs;
import app.ui.handlers.DialogClickListener;
import app.ui.handlers.GalleryClickDispatcher;
import app.ui.handlers.MainNavClickListener;
import app.ui.handlers.PasscodeCallback;
import app.ui.handlers.ToolClickListener;
import app.ui.handlers.ToolsClickListener;
import app.ui.handlers.VaultActionClickListener;
import vault.dialogs.PasswordDialogFragment;

public final class ToolsFragment extends Fragment implements PasscodeCallback {
    /** Static values the dispatchers read before casting their host; they carry no meaning. */
    public static int defaultValue;
    public static int categoryId;
    public static int SCAN_INDEX;

    /** The dispatcher kinds that reach the ToolsFragment branch (collage is case 4, the rest the default). */
    public static final int KIND_COLLAGE = 4;
    public static final int KIND_DEFAULT = 99;

    public FirebaseAnalytics firebaseAnalytics;
    /** The vault lock settings read by the vault shortcut. */
    public AppLockPrefs preferenceManager;
    /** The PIN dialog the vault shortcut shows when the vault is locked with a PIN. */
    public PasswordDialogFragment passwordDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        this.preferenceManager = new AppLockPrefs(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tools, container, false);
        view.findViewById(R.id.toolCollageMaker).setOnClickListener(new GalleryClickDispatcher(this, KIND_COLLAGE));
        view.findViewById(R.id.toolRecycleBin).setOnClickListener(new DialogClickListener(this, KIND_DEFAULT));
        view.findViewById(R.id.toolDuplicate).setOnClickListener(new ToolClickListener(this, KIND_DEFAULT));
        view.findViewById(R.id.toolBackUp).setOnClickListener(new MainNavClickListener(this, KIND_DEFAULT));
        view.findViewById(R.id.toolVault).setOnClickListener(new VaultActionClickListener(this, KIND_DEFAULT));
        view.findViewById(R.id.toolRecovery).setOnClickListener(new ToolsClickListener(this, KIND_DEFAULT));
        return view;
    }

    public void logAnalyticsEvent(String name) {
        this.firebaseAnalytics.logEvent(name, new Bundle());
    }

    public void logEvent(String name) {
        logAnalyticsEvent(name);
    }

    /** The vault PIN was entered: open the vault and close the PIN dialog. */
    @Override
    public void onPasscodeSuccess() {
        startActivity(new Intent(getContext(), VaultActivity.class));
        PasswordDialogFragment dialog = this.passwordDialog;
        if (dialog != null && dialog.isVisible()) {
            dialog.dismiss();
        }
    }
}
