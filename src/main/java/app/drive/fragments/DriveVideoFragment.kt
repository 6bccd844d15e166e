/*
 * Lists the device's videos in a grid so the user can pick files for the hosting activity to
 * upload. onViewCreated runs scanVideos on the IO dispatcher. scanVideos queries MediaStore and
 * builds one GalleryModel per row, then a DriveListAdapter is installed on the main thread. The
 * adapter reports picks through onItemSelected and onItemDeselected. Those callbacks edit the
 * activity's shared filePaths list and brighten or dim its upload button as that list stops or
 * starts being empty. The fragment must be attached to a DriveActivity, because both callbacks
 * cast the context to it.
 */
package app.drive.fragments

import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.drive.adapters.DriveListAdapter
import app.drive.model.GalleryModel
import com.ai.gallery.photos.image.R
import com.example.ai.gallery.ui.activities.tools.drive.activities.DriveActivity
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DriveVideoFragment : Fragment(), DriveListAdapter.DriveSelectionCallback {
    companion object {
        @JvmField
        val INITIAL_VALUE: Int = 0
    }

    lateinit var gridView: GridView
    var paths: ArrayList<String?> = ArrayList<String?>()
    var videos: ArrayList<GalleryModel?> = ArrayList()

    /**
     * The size is checked before adding, so the button is brightened only on the first pick.
     * Duplicate paths are not filtered here.
     */
    override fun onItemSelected(path: String?) {
        val driveActivity = getContext() as DriveActivity
        if (driveActivity.filePaths.size == DriveVideoFragment.Companion.INITIAL_VALUE) {
            driveActivity.uploadButton!!.alpha = 1.0f
        }
        driveActivity.filePaths.add(path)
    }

    /**
     * The path is removed first, so the button dims to 0.6 once the last selected path is gone.
     */
    override fun onItemDeselected(path: String?) {
        val driveActivity = getContext() as DriveActivity
        driveActivity.filePaths.remove(path)
        if (driveActivity.filePaths.size == DriveVideoFragment.Companion.INITIAL_VALUE) {
            driveActivity.uploadButton!!.alpha = 0.6f
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_drive_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gridView = view.findViewById<GridView>(R.id.gridViewVideos)
        paths = ArrayList<String?>()
        lifecycleScope.launch {
            val deferredTaskAllImages = async(Dispatchers.IO) {
                scanVideos()
            }
            // Suspends until the IO scan finishes. By then scanVideos has replaced paths, so the
            // adapter receives that fresh list.
            val await: ArrayList<GalleryModel?>? = deferredTaskAllImages.await()
            withContext(Dispatchers.Main) {
                gridView.setAdapter(
                    DriveListAdapter(await, this@DriveVideoFragment, paths, getContext())
                )
            }
        }
    }

    /**
     * Rows are sorted by DATE_MODIFIED descending, so the newest videos come first. Each call
     * replaces videos and paths with new lists and returns videos. A null cursor fails at the !!
     * below.
     */
    private fun scanVideos(): ArrayList<GalleryModel?> {
        val videoCol = arrayListOf(
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION
        )
        this.videos = ArrayList<GalleryModel?>()
        paths = ArrayList<String?>()

        requireActivity().contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            videoCol.toTypedArray(),
            null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC"
        ).use { it ->
            val pathCol = it!!.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
            it.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)

            while (it.moveToNext()) {
                val path = it.getString(pathCol)

                val videoModel = GalleryModel()
                videoModel.path = path


                val mil = it.getLong(it.getColumnIndex(MediaStore.Video.Media.DURATION))

                // Formats the duration as hours, leftover minutes and leftover seconds. For
                // example, 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5
                // seconds, which becomes "01:02:05".
                val videoDuration = String.format(
                    "%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(
                        mil
                    ),
                    TimeUnit.MILLISECONDS.toMinutes(
                        mil
                    ) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(
                            mil
                        )
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(
                        mil
                    ) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            mil
                        )
                    )
                )
                videoModel.duration = videoDuration
                this.videos.add(videoModel)
            }
        }
        return this.videos
    }
}
