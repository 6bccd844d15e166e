/*
 * Handles four kinds of click by type: 0 cancels the selection in MainActivity by going back, 1
 * goes back from RecyclePreviewActivity, 2 saves and shares a screenshot of the
 * SecurityQuestionsActivity window, and any other value opens the vault from ToolsFragment. The
 * vault branch reads AppLockPrefs several times. A locked vault with a stored password opens
 * through the password dialog or the pattern screen, depending on the lock type. Otherwise a
 * stored password toggles the lock, and with no password it opens SecurityQuestionsActivity, whose
 * confirm button stores a question and answer before a password is set.
 */
package app.ui.handlers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecyclePreviewActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.PatternActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.SecurityQuestionsActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.binding.AbstractAnswerBinding;
import kotlin.jvm.internal.Intrinsics;
import vault.dialogs.PasswordDialogFragment;
import app.prefs.AppLockPrefs;
import share.ShareHelper;
import app.category.ToolsFragment;

public final class VaultActionClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Cast per branch to MainActivity, RecyclePreviewActivity, SecurityQuestionsActivity or
     * ToolsFragment; a mismatch throws ClassCastException on click.
     */
    public final Object target;

    public VaultActionClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.logAnalyticsEvent("cancelSelected");
                mainActivity.onBackPressed();
                return;
            case 1:
                RecyclePreviewActivity recyclePreviewActivity = (RecyclePreviewActivity) this.target;
                Intrinsics.checkNotNullParameter(recyclePreviewActivity, "this$0");
                recyclePreviewActivity.onBackPressed();
                return;
            case 2:
                SecurityQuestionsActivity securityQuestionsActivity = (SecurityQuestionsActivity) this.target;
                Intrinsics.checkNotNullParameter(securityQuestionsActivity, "this$0");
                AbstractAnswerBinding abstractAnswerBinding = securityQuestionsActivity.binding;
                Intrinsics.checkNotNull(abstractAnswerBinding);
                // getRootView climbs to the window's top view, so the capture covers the whole
                // window, not just the answer layout.
                View rootView = abstractAnswerBinding.rootLayout.getRootView();
                // The drawing cache must be enabled and built before getDrawingCache returns a
                // bitmap; if it returns null, createBitmap throws and nothing is saved.
                rootView.setDrawingCacheEnabled(true);
                rootView.buildDrawingCache(true);
                Bitmap createBitmap = Bitmap.createBitmap(rootView.getDrawingCache());
                rootView.setDrawingCacheEnabled(false);
                Intrinsics.checkNotNullExpressionValue(createBitmap, "takeScreenshotOfRootView(binding!!.root)");
                File file;
                // On API 30 and up the image goes under the public Downloads directory, and on
                // older releases under the external storage root; both use the
                // AiGallery/screenshot subpath.
                if (Build.VERSION.SDK_INT >= 30) {
                    file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/AiGallery/screenshot");
                } else {
                    file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AiGallery/screenshot");
                }
                // If the directory cannot be created, the FileOutputStream below throws, and the
                // catch returns without sharing.
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Example: a click at millisecond 12345 writes ai_gallery_screenshot_12345.jpg;
                // the exists check matters only when two captures land in the same millisecond.
                String fileName = "ai_gallery_screenshot_" + System.currentTimeMillis() + ".jpg";
                File file2 = new File(file, fileName);
                if (file2.exists()) {
                    file2.delete();
                }
                String path = null;
                try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                    // JPEG at quality 100, the top setting; path is assigned only after the
                    // compress and flush succeed.
                    createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    path = file2.getAbsolutePath();
                } catch (Exception e) {
                    // Any failure while writing logs the stack trace and returns before shareFile,
                    // so no share starts for a failed write.
                    e.printStackTrace();
                    return;
                }
                // Every failure has already returned, so path is non-null here and String.valueOf
                // yields the absolute path.
                ShareHelper.shareFile(securityQuestionsActivity.context, String.valueOf(path), "image/*");
                return;
            default:
                ToolsFragment toolsFragment = (ToolsFragment) this.target;
                Intrinsics.checkNotNullParameter(toolsFragment, "this$0");
                toolsFragment.logAnalyticsEvent("toolVault");
                // preferenceManager is lateinit; each of the repeated reads below throws
                // UninitializedPropertyAccessException if the fragment has not set it.
                AppLockPrefs appLockPrefs = toolsFragment.preferenceManager;
                if (appLockPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                    throw null;
                }
                if (appLockPrefs.isLocked()) {
                    AppLockPrefs appLockPrefs2 = toolsFragment.preferenceManager;
                    if (appLockPrefs2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                        throw null;
                    }
                    if (appLockPrefs2.getPassword() != null) {
                        AppLockPrefs appLockPrefs3 = toolsFragment.preferenceManager;
                        if (appLockPrefs3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                            throw null;
                        }
                        // Lock type 1 shows PasswordDialogFragment, keeps it in passwordDialog and
                        // sets the fragment as its callback; any other lock type opens
                        // PatternActivity.
                        if (appLockPrefs3.getLockType() == 1) {
                            // getFragmentManager can return null for a detached fragment, and the
                            // checkNotNull below then throws before show.
                            FragmentManager fragmentManager = toolsFragment.getFragmentManager();
                            PasswordDialogFragment passwordDialogFragment = new PasswordDialogFragment();
                            toolsFragment.passwordDialog = passwordDialogFragment;
                            passwordDialogFragment.callback = toolsFragment;
                            Intrinsics.checkNotNull(fragmentManager);
                            passwordDialogFragment.show(fragmentManager, "locksplashcreeen");
                            return;
                        }
                        toolsFragment.startActivity(new Intent(toolsFragment.getContext(), PatternActivity.class));
                        return;
                    }
                }
                // Reached when the vault is not locked or when it is locked with no stored
                // password.
                AppLockPrefs appLockPrefs4 = toolsFragment.preferenceManager;
                if (appLockPrefs4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                    throw null;
                }
                if (appLockPrefs4.getPassword() != null) {
                    AppLockPrefs appLockPrefs5 = toolsFragment.preferenceManager;
                    if (appLockPrefs5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                        throw null;
                    }
                    // A password exists: toggle the lock state
                    boolean locked = appLockPrefs5.isLocked();
                    AppLockPrefs appLockPrefs6 = toolsFragment.preferenceManager;
                    if (locked) {
                        if (appLockPrefs6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                            throw null;
                        }
                        appLockPrefs6.setLocked(false);
                        return;
                    }
                    if (appLockPrefs6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                        throw null;
                    }
                    appLockPrefs6.setLocked(true);
                    return;
                }
                // No stored password, so SecurityQuestionsActivity opens; its confirm button in
                // ToolsClickListener saves the question and answer and then shows
                // PasswordSetFragment.
                toolsFragment.startActivity(new Intent(toolsFragment.getContext(), SecurityQuestionsActivity.class));
                return;
        }
    }
}
