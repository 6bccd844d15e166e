package app.fcm;

import android.os.Handler;
import android.os.Looper;

import com.orbitalsonic.sonicfcm.SonicFirebaseMessagingService;

import java.util.Map;

/**
 * The app's messaging service: a received message (data keys icon, title, short_desc, optional feature image
 * and package) becomes a notification through NotificationBuilderTask, run on the main thread for Glide.
 */
public class PushMessagingService extends SonicFirebaseMessagingService {
    @Override
    public void onMessageReceived(Map<String, String> data) {
        String title = data.get("title");
        if (title == null) {
            return;
        }
        String icon = data.containsKey("icon") ? data.get("icon") : "";
        String desc = data.containsKey("short_desc") ? data.get("short_desc") : "";
        new Handler(Looper.getMainLooper()).post(new NotificationBuilderTask(this, icon, title, desc, data.get("feature"), data.get("package")));
    }
}
