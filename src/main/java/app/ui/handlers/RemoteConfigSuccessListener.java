/*
 * After a successful Remote Config fetch, activates the fetched values and schedules
 * RemoteConfigStartRunnable, with action 1, on the main looper three seconds later. The new
 * handler is stored in StartActivity.handler, replacing any earlier one there. An unassigned
 * mFirebaseRemoteConfig throws instead of scheduling anything.
 */
package app.ui.handlers;

import android.os.Handler;
import android.os.Looper;

import com.example.ai.gallery.ui.activities.StartActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import androidx.activity.RemoteConfigStartRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigSuccessListener implements OnSuccessListener {
    public final StartActivity activity;

    public RemoteConfigSuccessListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        StartActivity startActivity = this.activity;
        // The fetch task yields Void, so the result carries no data.
        Void result = (Void) obj;
        Intrinsics.checkNotNullParameter(startActivity, "this$0");
        FirebaseRemoteConfig firebaseRemoteConfig = startActivity.mFirebaseRemoteConfig;
        if (firebaseRemoteConfig != null) {
            // activate returns without its task being awaited, so the runnable is scheduled
            // without waiting for activation to finish.
            firebaseRemoteConfig.activate();
            Handler handler = new Handler(Looper.getMainLooper());
            startActivity.handler = handler;
            // The three-second delay is counted from this call on the main thread.
            handler.postDelayed(new RemoteConfigStartRunnable(startActivity, 1), 3000L);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
        throw null;
    }
}
