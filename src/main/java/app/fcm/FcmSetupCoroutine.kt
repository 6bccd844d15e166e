/*
 * Initializes Firebase, registers the default notification channel and subscribes the device to a
 * messaging topic. It returns the subscription Task so the caller can watch it complete. The
 * channel id and name come from the same string resources that NotificationBuilderTask uses.
 */
package app.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.ai.gallery.photos.image.R
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

object FcmSetupCoroutine {

    suspend fun setup(context: Context, topic: String): Task<Void> {

        // Any initialization exception is swallowed, so channel creation and topic subscription
        // still run.
        try {
            FirebaseApp.initializeApp(context)

        } catch (e: Exception) {
            e.message
        }


        val channelId = context.getString(R.string.default_notification_channel_id)
        val channelName = context.getString(R.string.default_notification_channel_name)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(
            NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )

        return FirebaseMessaging.getInstance().subscribeToTopic(topic)
    }
}
