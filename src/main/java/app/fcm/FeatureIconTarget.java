/*
 * Glide target that puts a loaded bitmap into the feature image slot of a notification's custom
 * layout. It then re-posts the notification under its id, using the layout, manager, id and
 * builder handed in by the caller.
 */
package app.fcm;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.internal.Intrinsics;

/**
 * Custom target to load the feature resource for notification feature image resource
 */
public final class FeatureIconTarget extends CustomTarget {
    public final RemoteViews views;
    public final NotificationManager manager;
    public final int notificationId;
    public final NotificationCompat.Builder builder;

    public FeatureIconTarget(RemoteViews remoteViews, NotificationManager notificationManager, int i, NotificationCompat.Builder builder) {
        this.views = remoteViews;
        this.manager = notificationManager;
        this.notificationId = i;
        this.builder = builder;
    }

    @Override
    public void onResourceReady(Object obj, Transition transition) {
        // The cast requires the request to be loaded as a bitmap; any other resource type throws
        // ClassCastException here.
        Bitmap bitmap = (Bitmap) obj;
        Intrinsics.checkNotNullParameter(bitmap, "resource");
        // Visibility is set first so the image shows even when the layout starts with this view
        // hidden.
        this.views.setViewVisibility(R.id.iv_feature, View.VISIBLE);
        this.views.setImageViewBitmap(R.id.iv_feature, bitmap);
        // Notifying again with the same id replaces the shown notification; the bitmap only
        // appears if views is the layout the builder already carries.
        this.manager.notify(this.notificationId, this.builder.build());
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }
}
