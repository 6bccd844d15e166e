/*
 * Loads the images and videos of one MediaStore bucket and shows them in PhotosByAlbumActivity.
 * load shows the loading view, runs the query on the IO dispatcher and waits for it. It then hands
 * the list to the updater on Main, which stores it, hides the loading view and installs a fresh
 * adapter.
 */
package app.gallery.photos

import android.net.Uri
import android.provider.MediaStore
import android.view.View
import app.drive.model.GalleryModel
import app.gallery.adapter2.PhotoAdapter2
import com.example.ai.gallery.ui.activities.photos.PhotosByAlbumActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

object PhotosLoader {

    /**
     * Sets a view before any dispatcher switch, so it must be called on the main thread.
     */
    suspend fun load(scope: CoroutineScope, activity: PhotosByAlbumActivity) {

        activity.loadingView.visibility = View.VISIBLE

        val result = scope.async(Dispatchers.IO) {
            MediaQueryTask.query(activity)
        }.await()

        withContext(Dispatchers.Main) {
            PhotoListUpdater.update(activity, result)
        }
    }

    private object MediaQueryTask {

        fun query(activity: PhotosByAlbumActivity): ArrayList<GalleryModel> {

            // albumPath is matched against the BUCKET_ID column.
            val bucketId = activity.albumPath
            val models = ArrayList<GalleryModel>()

            // The external Files table holds every media type, which is why MEDIA_TYPE is filtered
            // below.
            val contentUri = MediaStore.Files.getContentUri("external")
            val projection = arrayOf(
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns._ID
            )

            // Newest DATE_MODIFIED comes first, and the list keeps that order.
            val cursor = activity.contentResolver.query(
                contentUri,
                projection,
                "${MediaStore.Files.FileColumns.BUCKET_ID} =?",
                arrayOf(bucketId),
                "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC"
            )

            // A null or empty cursor yields an empty list.
            if (cursor != null && cursor.count > 0) {
                try {
                    cursor.moveToFirst()
                    do {
                        // Only images and videos whose file still exists are kept
                        val type = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE))
                        if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE ||
                            type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {

                            val c = GalleryModel()
                            c.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME))
                            c.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
                            // name receives the DATE_ADDED column value, not a file name.
                            c.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED))
                            // Size is read from disk; a null path becomes File(""), whose length
                            // is 0.
                            c.size = File(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)) ?: "").length().toDouble()
                            if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
                                c.mimeType = "image"
                            else
                                c.mimeType = "video"
                            c.selected = false
                            // For an image with id 42 this gives the images content URI followed
                            // by /42.
                            val id = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID))
                            val uri = if (c.mimeType.contains("image"))
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            else
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            c.uri = Uri.withAppendedPath(uri, id.toString())

                            // Rows whose file no longer exists on disk are skipped although
                            // MediaStore still lists them.
                            if (File(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)) ?: "").exists()) {
                                models.add(c)
                            }
                        }

                    } while (cursor.moveToNext())
                } catch (e: Exception) {
                    // An exception ends the scan early, but models added before it are still
                    // returned.
                    e.printStackTrace()
                }
            }
            cursor?.close()

            return models
        }
    }

    private object PhotoListUpdater {

        fun update(activity: PhotosByAlbumActivity, result: ArrayList<GalleryModel>) {

            // Each call replaces the list and adapter rather than updating the old ones.
            activity.galleryModels = result

            activity.loadingView.visibility = View.GONE
            activity.adapter = PhotoAdapter2(activity, result)
            activity.recyclerView.adapter = activity.adapter
        }
    }
}
