package app.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ai.gallery.photos.image.R;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Push notifications: the app start sets up the channel and topic; a message becomes a notification. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Delivers a data message to the app's messaging service and returns the notification it posted. */
    private static View deliver(String title, String desc, String targetPackage) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("icon", "").putExtra("title", title).putExtra("short_desc", desc);
        if (targetPackage != null) {
            message.putExtra("package", targetPackage);
        }
        Robolectric.buildService(PushMessagingService.class, message).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf(notifications()).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals(app().getString(R.string.default_notification_channel_id), n.getChannelId());
        assertNotNull(n.contentIntent);
        return n.contentView.apply(app(), new FrameLayout(app()));
    }

    @Test
    public void appStartSubscribesAndAMessagePostsANotificationWithItsTitle() {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains(app().getPackageName()));
        assertNotNull(notifications().getNotificationChannel(app().getString(R.string.default_notification_channel_id)));

        View shown = deliver("New memories", "Your photos from last year", null);
        assertEquals("New memories", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Your photos from last year", ((TextView) shown.findViewById(R.id.tv_short_desc)).getText().toString());
        assertEquals(View.GONE, shown.findViewById(R.id.tv_ad).getVisibility());
    }

    @Test
    public void aMessageForAnotherAppIsLabelledAsAnAd() {
        View shown = deliver("Try this app", "A photo editor", "com.example.other");
        assertEquals("Try this app", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.tv_ad).getVisibility());
    }
}
