/*
 * Lists every external image path from MediaStore, newest modified first, in a grid backed by
 * DriveListAdapter. The query runs on the IO dispatcher inside lifecycleScope, and the adapter is
 * set on the main dispatcher. The adapter's selection callbacks edit the host DriveActivity's
 * filePaths and set its upload button to full alpha or 0.6 alpha, depending on whether any path is
 * selected.
 */
package app.drive.fragments

import android.database.Cursor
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DrivePhotoFragment : Fragment(), DriveListAdapter.DriveSelectionCallback {
    private lateinit var gridViewPhotos: GridView
    /**
     * Created fresh in onViewCreated and handed to the adapter; it stays null until the view
     * exists.
     */
    private var selectedPaths: ArrayList<String>? = null

    /**
     * Requires the host to be a DriveActivity, or the cast throws. Size is checked before adding,
     * so the button brightens only on the change from no selected path to one.
     */
    override fun onItemSelected(path: String) {
        val activity = context as DriveActivity
        if (activity.filePaths.size == 0) activity.uploadButton.alpha = 1.0f
        activity.filePaths.add(path)
    }

    /**
     * Removes the first equal path. With two paths selected, deselecting one leaves size 1 and the
     * button stays at full alpha; only the last removal dims it.
     */
    override fun onItemDeselected(path: String) {
        val activity = context as DriveActivity
        activity.filePaths.remove(path)
        if (activity.filePaths.size == 0) activity.uploadButton.alpha = 0.6f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_drive_photo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gridViewPhotos = view.findViewById(R.id.gridViewPhotos)
        selectedPaths = ArrayList<String>()
        lifecycleScope.launch {
            val imagesList = async<java.util.ArrayList<GalleryModel>>(Dispatchers.IO) {
                val context = context!!
                val allImages = ArrayList<GalleryModel>()
                val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val projection = arrayOf(
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                )
                val selection: String? = null
                val selectionArgs: Array<String>? = null
                val sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC"


                // The !! throws if the provider returns no cursor, which fails the whole load.
                val cursor: Cursor = context.contentResolver.query(
                    uri,
                    projection,
                    selection,
                    selectionArgs,
                    sortOrder
                )!!

                val dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)

                // Starting before the first row, moveToNext visits each row once; an empty result
                // returns an empty list.
                while (cursor.moveToNext()) {
                    val imageModel = GalleryModel()

                    val path = cursor.getString(dataColumnIndex)
                    imageModel.path = path
                    imageModel.selected = false

                    allImages.add(imageModel)
                }
                cursor.close()
                val imagesSize=allImages.size.toString()

                allImages
            }.await()
            withContext(Dispatchers.Main) {
                // Shares selectedPaths with the adapter and registers this fragment as its
                // selection callback.
                val adapter =
                    DriveListAdapter(imagesList, this@DrivePhotoFragment, selectedPaths, context)
                gridViewPhotos.setAdapter(adapter)
            }
        }

    }

    companion object {
        private const val defaultCode = 0
    }
}
