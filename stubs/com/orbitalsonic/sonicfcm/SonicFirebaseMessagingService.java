// Stand-in for the SonicFCM library's base messaging service (no Firebase behind it): a message is delivered by
// starting the service with its data as string extras (as FCM hands a data message to a MESSAGING_EVENT service);
// the data map goes to onMessageReceived, which the app's subclass overrides.
package com.orbitalsonic.sonicfcm;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class SonicFirebaseMessagingService extends Service {
    /** Source of notification ids, one per message. */
    public static final AtomicInteger notificationCounter = new AtomicInteger();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent != null ? intent.getExtras() : null;
        Map<String, String> data = new HashMap<>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value != null) {
                    data.put(key, value.toString());
                }
            }
        }
        onMessageReceived(data);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** A received message's data. */
    public void onMessageReceived(Map<String, String> data) {
    }

    /** Opens the package's app if installed, else its store page. */
    public Intent intentForPackage(String packageName) {
        Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            return launch;
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
