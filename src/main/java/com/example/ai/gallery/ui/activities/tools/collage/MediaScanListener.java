/*
 * Receives MediaScannerConnection callbacks and, once a scan of a file finishes, sends an
 * "updatePhotos" broadcast through the collage activity; the connect callback does nothing.
 */
package com.example.ai.gallery.ui.activities.tools.collage;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    public final CollageActivity activity;

    public MediaScanListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaScannerConnected() {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent intent = new Intent("updatePhotos");
        this.activity.sendBroadcast(intent);
    }
}
