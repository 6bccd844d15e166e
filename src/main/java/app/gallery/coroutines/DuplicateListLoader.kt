/*
 * Finds image files whose bytes match another image and shows them in DuplicatePhotosActivity.
 * load shows the loading layout and runs DuplicateScanner.scan on Dispatchers.IO through the given
 * scope. It then passes the awaited list to DuplicateListUiUpdater on Dispatchers.Main. The
 * updater stores the list in activity.imagePath and either attaches a PhotoAdapter, with an
 * optional collapsible banner, or shows the no-data text.
 */
package app.gallery.coroutines

import app.gallery.adapter2.PhotoAdapter
import app.ads.inapp.AdManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import com.ai.gallery.photos.image.R
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.DuplicatePhotosActivity
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.drive.model.GalleryModel

class DuplicateListLoader(
    private val activity: DuplicatePhotosActivity,
    private val scope: CoroutineScope
) {

    /**
     * The first visibility change runs in the caller's context, not on Dispatchers.Main, so load
     * should be called from the main thread.
     */
    suspend fun load() {
        val loader = this

        loader.activity.rlLoadingDuplicateData.visibility = View.VISIBLE

        val dispatcher = Dispatchers.IO
        val scanner = DuplicateScanner(loader.activity)
        // If scan throws, await rethrows and the UI update never runs, leaving the loading layout
        // visible.
        val future: Deferred<ArrayList<GalleryModel>> =
            loader.scope.async(dispatcher) { scanner.scan() }

        val result = future.await()

        val uiContext = Dispatchers.Main
        val uiBlock = DuplicateListUiUpdater(loader.activity, result)
        withContext(uiContext) { uiBlock.update() }
    }

    private class DuplicateScanner(
        private val activity: DuplicatePhotosActivity
    ) {

        /**
         * Works in three passes: read MediaStore rows whose files exist, drop repeated paths, then
         * compare file contents and return every file that matched at least one other, with no
         * grouping.
         */
        fun scan(): ArrayList<GalleryModel> {
            val activity = this.activity

            val firstList = ArrayList<GalleryModel>()
            val secondList = ArrayList<GalleryModel>()
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val strArr = arrayOf(
                "bucket_display_name",
                "_data",
                "bucket_id",
                "_size",
                "date_modified",
                "_id"
            )
            // The display-name-descending order matters for the large-set branch, which only
            // compares neighbours in this order.
            val query = activity.contentResolver.query(uri, strArr, null, null, "_display_name DESC")
            try {
            if (query != null && query.count > 0) {
                while (query.moveToNext()) {
                    val columnIndex = query.getColumnIndex("_id")
                    var longs = query.getInt(columnIndex)
                    val withAppendedPath =
                        Uri.withAppendedPath(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            longs.toString()
                        )
                    val galleryModel = GalleryModel()
                    // A null bucket name becomes "0". A null path becomes File(""), which does not
                    // exist, so that row is skipped.
                    val string = query.getString(query.getColumnIndex(strArr[0])) ?: "0"
                    val string2 = query.getString(query.getColumnIndex(strArr[1]))
                    val file10 = File(string2 ?: "")
                    galleryModel.title = string
                    galleryModel.path = string2
                    galleryModel.uri = withAppendedPath
                    // Only files present on disk are kept, because later passes read their
                    // contents.
                    if (file10.exists()) {
                        firstList.add(galleryModel)
                    }
                }
            }
            } finally {
                // The cursor is closed even if reading a row throws, and the null check covers a
                // failed query.
                query?.close()
            }
            // Drop entries that share a path
            val iterator1 = firstList.iterator()
            while (iterator1.hasNext()) {
                val path = iterator1.next()
                // The first occurrence of each path is kept, for example paths [a, b, a] give [a,
                // b]. The check is quadratic in the list size.
                var z2 = false
                val secondIterator = secondList.iterator()
                while (secondIterator.hasNext()) {
                    if (secondIterator.next().path == path.path) {
                        z2 = true
                        break
                    }
                }
                if (!z2) {
                    secondList.add(path)
                }
            }
            var thirdList: ArrayList<GalleryModel>
            // With fewer than two distinct files no pair exists, so an empty list is returned.
            if (secondList.size > 1) {
                val fourthList = ArrayList<GalleryModel>()
                thirdList = ArrayList<GalleryModel>()
                // At the 400 limit the full pass makes 400 × 399 = 159,600 content comparisons,
                // since each pair is checked in both orders.
                if (secondList.size <= 400) {
                    // Compare every file with every other file
                    val firstSize = secondList.size
                    var sizeIndex1 = 0
                    while (sizeIndex1 < firstSize) {
                        val first3 = File(secondList[sizeIndex1].path)
                        val size2 = secondList.size
                        var index2 = 0
                        while (index2 < size2) {
                            val second3 = File(secondList[index2].path)
                            // Skipping i == j avoids matching a file with itself. Three identical
                            // files a, b, c fill fourthList with [b, c, a, c, a, b], which the
                            // later dedup reduces to [b, c, a].
                            if (sizeIndex1 != index2) {
                                try {
                                    // Guava's Files.equal compares the two files' contents. An
                                    // IOException is printed and that pair counts as not equal.
                                    if (com.google.common.io.Files.equal(first3, second3)) {
                                        fourthList.add(secondList[index2])
                                    }
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                            index2++
                        }
                        sizeIndex1++
                    }
                } else {
                    // Large sets only compare neighbouring entries
                    var index = 1
                    val sizeIndex = secondList.size
                    // Identical files that are not adjacent in the sort order are missed here. For
                    // an equal run a, b, c this adds [b, a, c, b], which dedups to [b, a, c].
                    while (index < sizeIndex) {
                        val current: File = File(secondList[index].path)
                        val filePath = File(secondList[index - 1].path)
                        try {
                            if (com.google.common.io.Files.equal(current, filePath)) {
                                fourthList.add(secondList[index])
                                fourthList.add(secondList[index - 1])
                            }
                        } catch (fileException2: IOException) {
                            fileException2.printStackTrace()
                        }
                        index++
                    }
                }

                val iterator2 = fourthList.iterator()
                // Removes repeated paths while keeping first-seen order, because a file can be
                // added once per match.
                while (iterator2.hasNext()) {
                    val model = iterator2.next()
                    var z = false
                    val resultIterator = thirdList.iterator()
                    while (resultIterator.hasNext()) {
                        if (resultIterator.next().path == model.path) {
                            z = true
                            break
                        }
                    }
                    if (!z) {
                        thirdList.add(model)
                    }
                }
                thirdList = if (thirdList.size > 0) thirdList else ArrayList<GalleryModel>()
            } else {
                thirdList = ArrayList<GalleryModel>()
            }
            return thirdList
        }
    }

    private class DuplicateListUiUpdater(
        private val activity: DuplicatePhotosActivity,
        private val list: ArrayList<GalleryModel>
    ) {

        /**
         * Called inside withContext(Dispatchers.Main) from load, so it may touch views.
         */
        fun update() {
            val list = this.list

            // The list is stored even when it is empty, and the adapter reads it back from
            // activity.imagePath.
            activity.imagePath = list
            activity.rlLoadingDuplicateData.visibility = View.GONE
            // Checks the list stored just above, which is the same object as the scan result.
            if (activity.imagePath.size > 0) {
                val frameLayout: FrameLayout = activity.frameLayout
                // Mode 0 is MODE_PRIVATE. The banner loads unless the flag was explicitly stored
                // as false. A missing ad unit id falls back to the string resource.
                val prefs = activity.getSharedPreferences("AI_GALLERY_PREF", 0)
                val enable = prefs.getBoolean("Collapsible_banner_enable", true)
                if (enable) {
                    val galleryApp = AdManager(activity, activity)
                    val activateIdName = "Collapsible_banner_ACTIVE"
                    val defaultId = activity.getString(R.string.collapsible_banner)
                    val adUnitId = prefs.getString(activateIdName, defaultId)
                    galleryApp.loadCollapsibleBanner(frameLayout, adUnitId, false)
                } else {
                    frameLayout.visibility = View.GONE
                }

                // The adapter reads activity.imagePath, so it shows exactly the duplicates found.
                val adapter = PhotoAdapter(activity, activity.imagePath)
                activity.duplicateMediaAdapter = adapter
                activity.rvDuplicateMedia.adapter = adapter
                activity.txtNoDataFound.visibility = View.GONE
            } else {
                // For an empty result, the list and banner container are hidden and the no-data
                // text is shown instead.
                activity.txtNoDataFound.visibility = View.VISIBLE
                activity.rvDuplicateMedia.visibility = View.GONE
                activity.frameLayout.visibility = View.GONE
            }
        }
    }
}
