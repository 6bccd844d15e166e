/*
 * Loads a CategoryFragment's data by running three IO tasks at once: a MediaStore scan for images,
 * a read of saved scanned paths that still exist, and a parse of saved key groups into KeyItems.
 * getData waits for all three, then on the main thread stores the results in fragment fields,
 * attaches a PhotoAdapter built over fragment.failedIds, queues the gallery in batches of ten and
 * hides the loading animation. Every result is shared through fields of the fragment, so the
 * fragment must still be attached when the call runs.
 */
package app.category

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.valvilor.KeyItem
import app.valvilor.PhotoAdapter
import app.drive.model.GalleryModel
import com.google.gson.Gson
import java.io.File
import java.util.concurrent.Executors
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class CategoryDataCoroutine(private val fragment: CategoryFragment) {

    /**
     * Suspends until all three tasks finish. The tasks start at once in the given scope.
     */
    suspend fun getData(scope: CoroutineScope) {

        val loadImages = scope.async(Dispatchers.IO) {
            // Query images and videos
            val list = arrayListOf<GalleryModel>()
            var cursor: Cursor? = null
            val context = fragment.context
            val uri = MediaStore.Files.getContentUri("external")
            val projections = arrayOf<String>("bucket_display_name", MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.BUCKET_ID, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns._ID)
            // Keeps rows whose media type is image or video, with no selection arguments.
            val whereCondition = android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR " + android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            // Newest first. This order carries into galleryList and decides which files land in
            // the first batch.
            val order = android.provider.MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
            cursor = context!!.getContentResolver().query(uri, projections, whereCondition, null, order)

            // A null or empty cursor leaves the list empty.
            if (cursor != null && cursor.getCount() > 0) {

                while (cursor.moveToNext()) {

                    // Create a new GalleryModel for each row
                    val item = GalleryModel()

                    // Get the name of the folder containing the photo/video
                    val name = cursor.getString(cursor.getColumnIndex(projections[0]))

                    // Get the path of the photo/video
                    val uriString = cursor.getString(cursor.getColumnIndex(projections[1]))

                    // Get the id of the folder containing the photo/video
                    val folderHashString = cursor.getString(cursor.getColumnIndex(projections[2]))

                    // Set the values
                    item.title = name
                    item.path = uriString
                    item.folderPath = folderHashString
                    item.selected = false
                    item.mimeType = cursor.getString(cursor.getColumnIndex(projections[5]))
                    val id = cursor.getInt(cursor.getColumnIndex(projections[6]))

                    // Check the type of the file by its mimeType
                    var ok = true
                    val mimeType = item.mimeType
                    // A null mimeType leaves ok true, so the row is kept without a uri unless its
                    // file is empty.
                    if (mimeType != null) {
                        // A row such as "video/mp4" has no "image" in its type, so video rows are
                        // dropped here even though the query asks for them.
                        if (mimeType.contains("image")) {
                            // Construct the content URI of the image
                            item.uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toString())
                        } else {
                            // not an image
                            ok = false
                        }
                    }

                    // File.length also returns 0 for a path that does not exist, so missing files
                    // are skipped as well.
                    if (ok && File(uriString).length() == 0L) {
                        // skip empty files
                        ok = false
                    }

                    if (ok) {
                        list.add(item)
                    }
                }
            }
            cursor?.close()
            list
        }
        val processedImages = scope.async(Dispatchers.IO) {
            val json = fragment.preferenceManager.prefs.getString("SCANNED_ARRAY", null)

            var yourList : List<String> = arrayListOf()
            val failedIds = ArrayList<String>()

            if (json != null) {

                fragment.failedIds = JSONArray(json)
                val gson = Gson()
                // Gson reads the stored JSON array as a list of path strings.
                yourList = gson.fromJson(json, List::class.java) as MutableList<String>

            }

            // This replaces the array set above, so fragment.failedIds ends up holding only paths
            // that pass the existence check.
            fragment.failedIds = JSONArray()

            // keep only the scanned paths that still exist
            for (i in 0 until yourList.size) {
                val uri: File? = File(yourList[i])
                // For example, a stored ["a.jpg","gone.jpg"] where only a.jpg exists leaves
                // ["a.jpg"] in both lists.
                if (uri!!.exists()) {
                    fragment.failedIds.put(yourList[i])
                    failedIds.add(yourList[i])
                }
            }
            failedIds
        }


        val setupList = scope.async(Dispatchers.IO) {
            // Reset on every call, so keyItems is empty when no AiList is stored.
            fragment.keyItems = ArrayList()
            val json = fragment.preferenceManager.prefs.getString("AiList", null)
            if (json != null) {
                fragment.matchedIds = JSONArray(json)
                // Only the first object is read. Each key's string value is parsed as its own
                // array, so {"cat":"[\"x\"]"} becomes KeyItem("cat", ["x"]).
                if (fragment.matchedIds.length() > 0) {
                    val matchedId : JSONObject = fragment.matchedIds.getJSONObject(0)
                    val keys = matchedId.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val value = matchedId.getString(key)
                        val valueList = JSONArray(value)
                        fragment.keyItems.add(KeyItem(key, valueList))
                    }
                }


            }
        }

        // All three tasks are already running, so the order of these awaits does not change
        // timing.
        val images = loadImages.await()
        val processedIds = processedImages.await()
        setupList.await()

        withContext(Dispatchers.Main) {
            fragment.galleryList = images
            fragment.processedIds = processedIds
            // The adapter shows the existing scanned paths collected by processedImages.
            fragment.suggestionAdapter = PhotoAdapter(fragment.failedIds, fragment.context)
            fragment.recyclerView.adapter = fragment.suggestionAdapter

            if(fragment.galleryList.isNotEmpty()){
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    // With one thread, batches run one at a time in the order they were submitted.
                    val executor = Executors.newFixedThreadPool(1)

                    // Divide images into batches
                    val batchSize = 10
                    var i = 0
                    while (i < fragment.galleryList.size) {
                        // With 23 items, the batches cover indices 0–9, 10–19 and 20–22.
                        val batch = fragment.galleryList.subList(i, min(fragment.galleryList.size, i + batchSize))
                        // The copy breaks the link to galleryList, because subList is only a view
                        // over it.
                        val batchList = batch.toCollection(arrayListOf<GalleryModel>())

                        val task = fragment.ProcessBatchTask(batchList)
                        executor.submit(task)
                        i += batchSize
                    }
                    // Already submitted batches still run, but no new tasks are accepted.
                    executor.shutdown()
                }
            }
            // This runs as soon as the batching coroutine is launched, not when processing ends.
            fragment.animationLoadingData.visibility = View.GONE
        }

    }

}
