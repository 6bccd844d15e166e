/*
 * Handles a tap on the all-files permission prompt by opening the system settings screen where the
 * user grants this app access to all files, and then closes the prompt. It first tries the screen
 * for this app alone, addressed by a package URI. If that launch throws, it falls back to the
 * general all-files-access list. Both launches use request code 102, so MainActivity receives its
 * result under the same code whichever screen opened.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.ai.gallery.MainApplication;
import com.example.ai.gallery.ui.activities.MainActivity;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class AllFilesAccessClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;
    public final Dialog dialog;

    public AllFilesAccessClickListener(MainActivity mainActivity, Dialog dialog) {
        this.mainActivity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        MainActivity mainActivity = this.mainActivity;
        Dialog dialog = this.dialog;
        MainActivity.Companion companion = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // The flag is static on MainApplication and is raised before the settings activity starts,
        // so it is already set when the app loses focus. It stays set after this listener returns.
        MainApplication.ignoreResume = true;
        try {
            intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
            intent.addCategory("android.intent.category.DEFAULT");
            Object[] formatArgs = {mainActivity.getApplicationContext().getPackageName()};
            // For a package named a.b this builds the string package:a.b, which tells the settings
            // screen which app to show.
            String format = String.format("package:%s", Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            intent.setData(Uri.parse(format));
            mainActivity.startActivityForResult(intent, 102);
        } catch (Exception unused) {
            intent = new Intent();
            intent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
            mainActivity.startActivityForResult(intent, 102);
        }
        // Runs on both paths, after the launch attempt.
        dialog.dismiss();
    }
}
