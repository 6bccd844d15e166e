/*
 * Routes clicks for three screens by type: 0 handles MainActivity's tools tab, 1 goes back from
 * SecurityQuestionsActivity, and any other value opens DriveActivity from ToolsFragment. The
 * target must be the class its branch casts to, or the click throws ClassCastException. The
 * tools-tab branch increments the static MainApplication.tabClickCount that ToolsClickListener's
 * category-tab branch also increments, so the even/odd choice depends on clicks on both tabs.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.example.ai.gallery.MainApplication;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.tools.drive.activities.DriveActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.SecurityQuestionsActivity;

import kotlin.jvm.internal.Intrinsics;
import app.category.ToolsFragment;

public final class MainNavClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Its runtime class is fixed by type: MainActivity, SecurityQuestionsActivity or
     * ToolsFragment.
     */
    public final Object target;

    public MainNavClickListener(Object obj, int type) {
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
                mainActivity.logAnalyticsEvent("toolsTab");
                MainApplication.tabClickCount++;
                String.valueOf(MainApplication.tabClickCount);
                // Example: with a count of 0 before the click, it becomes 1 (odd), so
                // navigateToTab(2) runs directly; the next tab click makes it 2 and goes through
                // startAdCheckCoroutine(2) instead.
                int clickCount = MainApplication.tabClickCount;
                // Even and odd tab clicks take different routes to the tab
                if (clickCount % 2 == 0) {
                    mainActivity.startAdCheckCoroutine(2);
                    return;
                } else {
                    mainActivity.navigateToTab(2);
                    return;
                }
            case 1:
                SecurityQuestionsActivity securityQuestionsActivity = (SecurityQuestionsActivity) this.target;
                Intrinsics.checkNotNullParameter(securityQuestionsActivity, "this$0");
                securityQuestionsActivity.onBackPressed();
                return;
            default:
                ToolsFragment toolsFragment = (ToolsFragment) this.target;
                Intrinsics.checkNotNullParameter(toolsFragment, "this$0");
                toolsFragment.logAnalyticsEvent("toolBackUp");
                // The fragment's context builds the Intent, so the fragment has to be attached
                // when the button is tapped.
                toolsFragment.startActivity(new Intent(toolsFragment.getContext(), DriveActivity.class));
                return;
        }
    }
}
