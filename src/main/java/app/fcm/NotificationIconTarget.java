/*
 * Glide target that puts a loaded bitmap into the icon slot of a notification's custom layout and
 * re-posts the notification under its id so the shown notification picks up the icon.
 */
package app.fcm;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.internal.Intrinsics;

/**
 * Custom target to load the image icon resource for notification icon
 */
public final class NotificationIconTarget extends CustomTarget {
    public final RemoteViews views;
    public final NotificationManager manager;
    public final int notificationId;
    public final NotificationCompat.Builder builder;

    public NotificationIconTarget(RemoteViews remoteViews, NotificationManager notificationManager, int i, NotificationCompat.Builder builder) {
        this.views = remoteViews;
        this.manager = notificationManager;
        this.notificationId = i;
        this.builder = builder;
    }

    @Override
    public void onResourceReady(Object obj, Transition transition) {
        // The request must deliver a bitmap; any other resource type fails this cast with
        // ClassCastException.
        Bitmap bitmap = (Bitmap) obj;
        Intrinsics.checkNotNullParameter(bitmap, "resource");
        this.views.setImageViewBitmap(R.id.iv_icon, bitmap);
        // Rebuilding and notifying with the same id updates the existing notification, provided
        // views is the layout this builder uses.
        this.manager.notify(this.notificationId, this.builder.build());
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }
}
