/*
 * Lists recovered media files and shows them in the activity's list. load shows the loading
 * animation, then queries MediaStore on the IO dispatcher and builds GalleryModel entries. It
 * returns to the main thread to store them in the activity's myList and either attach a
 * MediaAdapter or show noDataText. The activity supplies the views, isPhotoMode and the content
 * resolver.
 */
package app.recovery.dialogs

import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import app.drive.model.GalleryModel
import app.media.MediaAdapter
import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveredMediaActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class LoadMediaCoroutine(private val activity: RecoveredMediaActivity) {
  suspend fun load(coroutineScope: CoroutineScope) {
    // This view is changed before any dispatcher switch, so load must be called from the main
    // thread.
    activity.loadingAnimation.visibility = View.VISIBLE
    val deferredTask1 = coroutineScope.async(Dispatchers.IO) {
        RecoveredMediaActivity.DEFAULT_INDEX
        activity.run {
          val arrayList = ArrayList<GalleryModel>()
          // Only files restored into the Downloads/AiRestoredData folder
          val arrayOf = arrayOf("%" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/AiRestoredData" + "%")
          // The % on both ends lets LIKE match any _data path that contains the folder string,
          // including files in its subfolders. Rows come newest-added first, and the list keeps
          // that order.
          val query =
            contentResolver.query(MediaStore.Files.getContentUri("external"), arrayOf("_id", "_display_name", "mime_type", "_data", "duration", "datetaken"), "_data LIKE ? ", arrayOf, "date_added DESC")!!

          // Rows with a null name, mime type or path are skipped. Any other exception ends the
          // scan but keeps the rows already added; finally always closes the cursor.
          try {
            while (query.moveToNext()) {
              query.getLong(query.getColumnIndex("_id"))
              val string: String = query.getString(query.getColumnIndex("_display_name")) ?: continue
              val string2: String = query.getString(query.getColumnIndex("mime_type")) ?: continue
              val string3: String = query.getString(query.getColumnIndex("_data")) ?: continue
              val fromFile: Uri = Uri.fromFile(File(string3))
              query.getLong(query.getColumnIndex("duration"))
              query.getLong(query.getColumnIndex("datetaken"))
              val file = File(string3)

              // MediaStore can still list files that were deleted or hidden after indexing, so the
              // file itself is checked.
              if (file.exists() && !file.isHidden) {
                val galleryModel: GalleryModel
                // Only the mime type prefix decides the mode. For example, "image/jpeg" is kept in
                // photo mode, while "video/mp4" is kept only when isPhotoMode is false.
                if (isPhotoMode) {
                  if (!string2.startsWith("image")) continue
                  galleryModel = GalleryModel()
                  galleryModel.title = string
                  galleryModel.mimeType = string2
                } else {
                  if (!string2.startsWith("video")) continue
                  galleryModel = GalleryModel()
                  galleryModel.title = string
                  galleryModel.mimeType = string2
                }
                galleryModel.uri = fromFile
                galleryModel.path = string3
                arrayList.add(galleryModel)
              }
            }
          } catch (e: Exception) {
            e.message
          } finally {
            query.close()
          }
          arrayList
        }
      }
    // await suspends until the IO scan finishes, so the list is complete before any view is
    // touched.
    val list = deferredTask1.await()
    withContext(Dispatchers.Main) {
      activity.run {
        myList = list
        // An empty result leaves recyclerView's adapter unchanged.
        if (myList.size > 0) {
          MediaAdapter(this, this.myList).also {
            adapter = it
            recyclerView.adapter = it
          }
        } else {
          noDataText.visibility = View.VISIBLE
        }
        // Runs in both branches, so the animation never stays visible after the list is delivered.
        loadingAnimation.visibility = View.GONE
      }
    }
  }
}
