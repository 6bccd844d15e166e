package app.vault.listeners;

import android.content.ContentValues;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;

import com.example.ai.gallery.ui.activities.tools.vault.activities.PatternActivity;

import java.io.IOException;
import java.io.OutputStream;

// PatternActivity
public final class PatternPhotoCallback implements Camera.PictureCallback {

    public final PatternActivity patternActivity;

    public PatternPhotoCallback(PatternActivity patternActivity) {
        this.patternActivity = patternActivity;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        PatternActivity patternActivity = this.patternActivity;
        Uri uriInsert = patternActivity.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        try {
            OutputStream outputStreamOpenOutputStream = patternActivity.getContentResolver()
                    .openOutputStream(uriInsert);
            outputStreamOpenOutputStream.write(data);
            outputStreamOpenOutputStream.flush();
            outputStreamOpenOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Free the camera so the next intruder photo can open it again
        if (camera != null) {
            camera.release();
        }
    }
}
