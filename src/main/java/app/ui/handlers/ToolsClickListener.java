/*
 * Dispatches clicks for three screens by type: 0 handles MainActivity's category tab, 1 confirms
 * the security question and answer in SecurityQuestionsActivity, and any other value opens the
 * recovery dialog from ToolsFragment. The confirm branch saves the trimmed question and answer to
 * AppLockPrefs under "question" and "answer" before it shows PasswordSetFragment with the activity
 * as callback, so the password step comes only after both are stored. The category-tab branch
 * shares MainApplication.tabClickCount with MainNavClickListener's tools-tab branch, so the
 * even/odd routing counts clicks on both tabs.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.MainApplication;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.SecurityQuestionsActivity;

import app.binding.AbstractAnswerBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import vault.dialogs.PasswordSetFragment;
import app.gallery.photos.DialogDismissOnClickListener;
import app.prefs.AppLockPrefs;
import app.category.ScanPhotosClickListener;
import app.category.ScanVideosClickListener;
import app.category.ToolsFragment;

public final class ToolsClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Cast by each branch to the screen it serves; a mismatched type and target throw
     * ClassCastException on click.
     */
    public final Object target;

    public ToolsClickListener(Object obj, int type) {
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
                mainActivity.logAnalyticsEvent("categoryTab");
                MainApplication.tabClickCount++;
                String.valueOf(MainApplication.tabClickCount);
                // Example: after 4 tab clicks in total, this click makes 5 (odd) and calls
                // navigateToTab(3); a following click makes 6 and goes through
                // startAdCheckCoroutine(3).
                int clickCount = MainApplication.tabClickCount;
                // Even and odd tab clicks take different routes to the tab
                if (clickCount % 2 == 0) {
                    mainActivity.startAdCheckCoroutine(3);
                    return;
                } else {
                    mainActivity.navigateToTab(3);
                    return;
                }
            case 1:
                SecurityQuestionsActivity securityQuestionsActivity = (SecurityQuestionsActivity) this.target;
                Intrinsics.checkNotNullParameter(securityQuestionsActivity, "this$0");
                String str = securityQuestionsActivity.selectedQuestion;
                // With no question selected, the branch only shows the "Please select security
                // question" toast; the answer is checked only once a question exists.
                if (str != null) {
                    AbstractAnswerBinding abstractAnswerBinding = securityQuestionsActivity.binding;
                    Intrinsics.checkNotNull(abstractAnswerBinding);
                    // An answer that is empty or only whitespace fails this test and shows the
                    // "Please enter your answer.." toast, so neither preference is written.
                    if (StringsKt.trim(abstractAnswerBinding.answerEdit.getText().toString()).toString().length() > 0) {
                        AppLockPrefs appLockPrefs = securityQuestionsActivity.preferenceManager;
                        Intrinsics.checkNotNull(appLockPrefs);
                        Intrinsics.checkNotNull(securityQuestionsActivity.selectedQuestion);
                        // Strip characters up to ' ' from both ends of the question
                        int length = str.length() - 1;
                        int start = 0;
                        boolean startFound = false;
                        while (start <= length) {
                            boolean isSpace = Intrinsics.compare((int) str.charAt(!startFound ? start : length), 32) <= 0;
                            if (!startFound) {
                                if (!isSpace) {
                                    startFound = true;
                                } else {
                                    start++;
                                }
                            } else if (!isSpace) {
                                break;
                            } else {
                                length--;
                            }
                        }
                        String question = str.subSequence(start, length + 1).toString();
                        appLockPrefs.editor.putString("question", question);
                        appLockPrefs.editor.apply();
                        AppLockPrefs appLockPrefs2 = securityQuestionsActivity.preferenceManager;
                        Intrinsics.checkNotNull(appLockPrefs2);
                        AbstractAnswerBinding abstractAnswerBinding2 = securityQuestionsActivity.binding;
                        Intrinsics.checkNotNull(abstractAnswerBinding2);
                        // Kotlin's trim drops characters by its whitespace test, not by the
                        // code-32 test used for the question above.
                        String answer = StringsKt.trim(abstractAnswerBinding2.answerEdit.getText().toString()).toString();
                        appLockPrefs2.editor.putString("answer", answer);
                        appLockPrefs2.editor.apply();
                        PasswordSetFragment passwordSetFragment = new PasswordSetFragment();
                        // The activity becomes the dialog's callback, so the password dialog
                        // reports back to SecurityQuestionsActivity after the question and answer
                        // are already stored.
                        passwordSetFragment.callback = securityQuestionsActivity;
                        passwordSetFragment.show(securityQuestionsActivity.getSupportFragmentManager(), "set password");
                        return;
                    }
                    Toast.makeText(securityQuestionsActivity.context, "Please enter your answer..", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(securityQuestionsActivity.context, "Please select security question", Toast.LENGTH_SHORT).show();
                return;
            default:
                ToolsFragment toolsFragment = (ToolsFragment) this.target;
                Intrinsics.checkNotNullParameter(toolsFragment, "this$0");
                toolsFragment.logAnalyticsEvent("toolRecovery");
                // The translucent, title-less theme plus requestWindowFeature(1), which is
                // Window.FEATURE_NO_TITLE, removes the title bar; the feature request has to come
                // before setContentView, or Android throws.
                Dialog dialog = new Dialog(toolsFragment.requireContext(), android.R.style.Theme_Translucent_NoTitleBar);
                dialog.requestWindowFeature(1);
                dialog.setTitle((CharSequence) null);
                dialog.setContentView(R.layout.recovery_dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                // The three views come from recovery_dialog; if the layout lacks one of these ids,
                // the lookup returns null and its setOnClickListener call below throws.
                RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.close);
                RelativeLayout relativeLayout2 = (RelativeLayout) dialog.findViewById(R.id.scanMedia);
                RelativeLayout relativeLayout3 = (RelativeLayout) dialog.findViewById(R.id.videos);
                relativeLayout.setOnClickListener(new DialogDismissOnClickListener(dialog, 1));
                // Both scan listeners receive the open dialog along with the fragment.
                relativeLayout2.setOnClickListener(new ScanPhotosClickListener(toolsFragment, dialog));
                Intrinsics.checkNotNull(relativeLayout3);
                relativeLayout3.setOnClickListener(new ScanVideosClickListener(toolsFragment, dialog));
                dialog.show();
                return;
        }
    }
}
