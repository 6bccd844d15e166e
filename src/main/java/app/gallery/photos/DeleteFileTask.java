/*
 * Takes the item at the preview's current position out of its list and refreshes the screen, with
 * a media scan of that file running alongside. The item is first appended to mediaList, which goes
 * back as JSON in the activity result. When the scan completes, an "updatePhotos" broadcast is
 * sent and a toast and the dialog dismissal run on the UI thread. Once the list is empty the
 * activity broadcasts and finishes instead.
 */
package app.gallery.photos;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

import com.example.ai.gallery.ui.activities.photos.PreviewActivity;
import com.google.gson.Gson;

import java.io.File;

public class DeleteFileTask implements Runnable {
    public final PreviewActivity activity;
    public final Dialog dialog;

    public DeleteFileTask(PreviewActivity previewActivity, Dialog dialog) {
        this.activity = previewActivity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Recorded before the removal below, so the JSON result includes this item.
        this.activity.mediaList.add(this.activity.mediaItems.get(this.activity.currentPosition));
        try {
            // The scan reports back asynchronously, so its callback may run after the list changes
            // that follow.
            MediaScannerConnection.scanFile(this.activity.getApplicationContext(), new String[]{this.activity.mediaItems.get(this.activity.currentPosition).path}, (String[]) null, new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override
                public void onMediaScannerConnected() {
                }

                @Override
                public void onScanCompleted(String str, Uri uri) {
                    DeleteFileTask.this.activity.sendBroadcast(new Intent("updatePhotos"));
                    DeleteFileTask.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(DeleteFileTask.this.activity, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                            if (DeleteFileTask.this.dialog.isShowing()) {
                                DeleteFileTask.this.dialog.dismiss();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.activity.mediaItems.remove(this.activity.currentPosition);
        // After removal the index points at the next item, unless the last one was removed: with 5
        // items and position 4 the size becomes 4, so the title is left unchanged.
        if (this.activity.mediaItems.size() != this.activity.currentPosition) {
            this.activity.binding.titleText.setText(new File(this.activity.mediaItems.get(this.activity.currentPosition).path).getName());
        }
        if (this.activity.mediaItems.size() > 0) {
            this.activity.adapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.putExtra("list", new Gson().toJson((Object) this.activity.mediaList));
            this.activity.setResult(-1, intent);
            return;
        }
        this.activity.sendBroadcast(new Intent("updatePhotos"));
        this.activity.finish();
    }
}
