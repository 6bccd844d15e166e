/*
 * Implements the media scanner client callbacks with empty bodies, so connecting and completing a
 * scan do nothing, and the constructor ignores the save callback it receives.
 */
package com.example.ai.gallery.ui.activities.photos;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {

    public MediaScanClient(EditImageActivity.EditImageSaveCallback editImageSaveCallback) {

    }

    @Override
    public void onMediaScannerConnected() {

    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
