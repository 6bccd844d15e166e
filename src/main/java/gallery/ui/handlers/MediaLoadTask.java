/*
 * Loads images from MediaStore on a background thread and gives one entry per album to a
 * PickImageActivity. doInBackground reads every external image row, newest-modified first, into
 * GalleryModel objects, then keeps only the first, and so newest, model for each bucket id.
 * onPostExecute runs on the main thread. It adds each kept path and a matching ImageEntry to the
 * activity's lists, sorts the entries and attaches the album adapter. The context is held weakly,
 * and the callback is cast to PickImageActivity when the results arrive.
 */
package gallery.ui.handlers;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import app.drive.model.GalleryModel;
import app.drive.model.ImageEntry;

import com.example.ai.gallery.ui.activities.tools.collage.PickImageActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import callbacks.ImageLoadCallback;

public class MediaLoadTask extends AsyncTask<String, ArrayList<GalleryModel>, List<GalleryModel>> {
    public ImageLoadCallback callback;
    public WeakReference<Context> contextRef;

    @Override
    public List<GalleryModel> doInBackground(String... params) {
        Context context = this.contextRef.get();
        ArrayList<GalleryModel> galleryModels = new ArrayList<>();
        ArrayList<GalleryModel> galleryModelsFilter = new ArrayList<>();
        // Columns are read by name through this array: 0 the row id, 1 the file path, 2 the album
        // display name and 3 the bucket id.
        String[] projection = {"_id", "_data", "bucket_display_name", "bucket_id"};
        // media_type 1 selects image rows in the MediaStore files table.
        String selectionMimeType = "media_type=1";
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, selectionMimeType, null, "date_modified DESC");
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                GalleryModel model = new GalleryModel();
                String getBucket = cursor.getString(cursor.getColumnIndex(projection[2]));
                // A row with no album name gets "0" as its title.
                if (getBucket == null) {
                    getBucket = "0";
                }
                cursor.getString(cursor.getColumnIndex(projection[0]));
                model.path = cursor.getString(cursor.getColumnIndex(projection[1]));
                model.title = getBucket;
                model.folderPath = cursor.getString(cursor.getColumnIndex(projection[3]));
                galleryModels.add(model);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // Keep only the first entry of each bucket
        Iterator<GalleryModel> it = galleryModels.iterator();
        while (true) {
            boolean exists = false;
            if (it.hasNext()) {
                GalleryModel obj = it.next();
                Iterator<GalleryModel> it2 = galleryModelsFilter.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    GalleryModel obj2 = it2.next();
                    if (obj2.folderPath.equals(obj.folderPath)) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    galleryModelsFilter.add(obj);
                }
            } else {
                break;
            }
        }
        return galleryModelsFilter;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(List<GalleryModel> result) {
        super.onPostExecute(result);
        PickImageActivity activity = (PickImageActivity) this.callback;
        // An empty result leaves the activity's lists and grid adapter as they were.
        if (result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                activity.imagePaths.add(result.get(i).path);
                // The ImageEntry gets the album title, the path, the parent directory cut at the
                // last slash and the bucket id. For example, /storage/x/a.jpg gives the directory
                // /storage/x.
                activity.images.add(new ImageEntry(result.get(i).title, result.get(i).path, result.get(i).path.substring(0, result.get(i).path.lastIndexOf("/")), result.get(i).folderPath));
            }
            // The sort uses ImageEntry's own ordering.
            Collections.sort(activity.images);
            activity.albumGrid.setAdapter(activity.albumAdapter);
        }
    }

    /**
     * The context is held only weakly, so this task does not keep it alive.
     */
    public MediaLoadTask(Context context, ImageLoadCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
    }
}
