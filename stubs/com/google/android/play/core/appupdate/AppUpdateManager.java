// Stand-in for Play in-app update's AppUpdateManager (Play Store is out of reach): never an update.
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public interface AppUpdateManager {
    /** Completes at once with an AppUpdateInfo that offers no update. */
    Task<AppUpdateInfo> getAppUpdateInfo();

    /** Starts no flow (there is no update) and answers false. */
    boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, Activity activity,
                                     AppUpdateOptions options, int requestCode);
}
