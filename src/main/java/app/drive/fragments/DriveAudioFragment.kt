/*
 * Lists device audio from MediaStore off the main thread and shows it in a grid. When the view is
 * created, a lifecycle-bound coroutine queries rows on the IO dispatcher and builds one
 * GalleryModel per row with display name, file path, mm:ss duration, date-added text and a content
 * URI. It then sets an AudioDriveAdapter on the main dispatcher, with this fragment as the item
 * click listener. A failure while reading one row drops only that row.
 */
package app.drive.fragments

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.drive.adapters.AudioDriveAdapter
import app.drive.adapters.AudioDriveAdapter.AudioItemClickListener
import app.drive.model.GalleryModel
import com.ai.gallery.photos.image.R
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DriveAudioFragment : Fragment(), AudioItemClickListener {
    /**
     * Assigned in onViewCreated before the loading coroutine is launched, so the adapter step
     * always finds it initialised.
     */
    private lateinit var gridViewAudios: GridView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_drive_audio, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gridViewAudios = view.findViewById(R.id.gridViewAudios)
        // Runs in the fragment's lifecycleScope, so the query and the adapter step are cancelled
        // when the fragment is destroyed.
        lifecycleScope.launch {
            val audioList = async<ArrayList<GalleryModel>>(Dispatchers.IO) {
                // Throws if the fragment has been detached by the time this IO block runs.
                val context = context!!
                val allAudio = ArrayList<GalleryModel>()

                val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                val projection =
                    arrayOf(
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.SIZE,
                        MediaStore.Audio.Media.DATE_ADDED,
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.DATE_MODIFIED
                    )
                val selection = null
                val selectionArgs = null
                val sortOrder = MediaStore.Audio.Media.DATE_MODIFIED + " DESC"

                val cursor =
                    context.contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)

                // A null or empty cursor skips the loop, so the grid gets an adapter with no
                // items.
                if (cursor != null && cursor.count > 0) {
                    try {
                        cursor.moveToFirst()
                        while (true) {
                            // A missing column, unreadable file or absent duration throws inside
                            // this guard, and only that row is skipped before the cursor advances.
                            try {
                            val audioModel = GalleryModel()
                            audioModel.title = cursor.getString(
                                cursor.getColumnIndexOrThrow(
                                    MediaStore.Audio.Media.DISPLAY_NAME
                                )
                            )
                            audioModel.path = cursor.getString(
                                cursor.getColumnIndexOrThrow(
                                    MediaStore.Audio.Media.DATA
                                )
                            )
                            val originalFilePath =
                                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))
                            val fls = File(originalFilePath)
                            val fileUriString = fls.absolutePath

                            val fileUri: Uri? = Uri.parse(fileUriString)
                            val mmr = MediaMetadataRetriever()
                            // The retriever is released in finally whether or not reading
                            // succeeds; a null duration fails the !! and drops the row through the
                            // catch below.
                            val ms = try {
                                mmr.setDataSource(context, fileUri)
                                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
                                    .toInt()
                            } finally {
                                mmr.release()
                            }
                            // Minutes and seconds are each taken modulo 60, so 205000 ms prints
                            // 03:25, while 3723000 ms (1 h 2 min 3 s) prints 02:03 because hours
                            // are not shown.
                            val hms = String.format(
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(ms.toLong()) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(ms.toLong()) % TimeUnit.MINUTES.toSeconds(
                                    1
                                )
                            )
                            audioModel.duration = hms
                            audioModel.name = cursor.getString(
                                cursor.getColumnIndex(
                                    MediaStore.Audio.Media.DATE_ADDED
                                )
                            )
                            val id = cursor.getInt(
                                cursor.getColumnIndex(
                                    MediaStore.Audio.Media._ID
                                )
                            )

                            // The item URI is the audio collection URI with the row _ID appended,
                            // so id 42 yields EXTERNAL_CONTENT_URI/42.
                            val uriName = Uri.withAppendedPath(
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                id.toString()
                            )
                            audioModel.uri = uriName

                            audioModel.selected = false
                            allAudio.add(audioModel)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // The cursor advances after the guard, so a skipped row still moves it
                            // on; when no row remains, the cursor is closed and the loop ends.
                            if (!cursor.moveToNext()) {
                                cursor.close()
                                break
                            }
                        }
                    } catch (e: Exception) {
                        // Reached only for errors outside a row's guard, such as while moving the
                        // cursor; rows collected so far are still returned.
                        e.printStackTrace()
                    }
                }
                // Covers paths that never reach the close inside the loop, such as an empty result
                // or an exception in the outer try.
                cursor?.close()
                allAudio
            }.await()
            withContext(Dispatchers.Main) {
                gridViewAudios.setAdapter(AudioDriveAdapter(audioList, this@DriveAudioFragment, context))
            }
        }

    }

    companion object {
        private const val defaultCode = 0
    }

}
