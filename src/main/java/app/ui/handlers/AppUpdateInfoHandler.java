/*
 * Receives the result of an in-app update check and starts the Play Core update flow from the
 * owning MainActivity, but only when an update is available and the immediate type is allowed. It
 * reads the activity's appUpdateManager and legacyRequestCode, so the activity must set both
 * before this callback runs.
 */
package app.ui.handlers;

import com.example.ai.gallery.ui.activities.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppUpdateInfoHandler extends Lambda implements Function1 {
    public final MainActivity activity;

    public AppUpdateInfoHandler(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
        // In Play Core, 2 is UpdateAvailability.UPDATE_AVAILABLE and 1 is AppUpdateType.IMMEDIATE;
        // any other status returns Unit with no action.
        if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(1)) {
            MainActivity mainActivity = this.activity;
            AppUpdateManager appUpdateManager = mainActivity.appUpdateManager;
            // An unset lateinit manager throws UninitializedPropertyAccessException here instead
            // of starting the flow.
            if (appUpdateManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                throw null;
            }
            // The outcome of the flow comes back through the activity's onActivityResult under
            // legacyRequestCode.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, mainActivity, AppUpdateOptions.newBuilder(1).build(), this.activity.legacyRequestCode);
        }
        return Unit.INSTANCE;
    }
}
