/*
 * Lists the device's media folders as a three-column album grid. loadAlbums queries MediaStore for
 * images and videos on an IO coroutine and keeps one row per bucket. It saves the result as JSON
 * under ALBUMS_LIST in the "AiGallery" preferences, then refills the adapter on the main thread
 * and hides the loading animation. The reload runs when the view is created, on a
 * swipe-to-refresh, and when an "updatePhotos" or "updateAlbums" broadcast arrives. The receiver
 * is registered in onResume and unregistered in onDestroy.
 */
package com.example.ai.gallery.ui.fragments

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.drive.model.GalleryModel
import app.gallery.adapter2.AlbumAdapter

import com.ai.gallery.photos.image.R
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlbumFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    lateinit var recyclerView: RecyclerView
    lateinit var noDataFound: TextView
    lateinit var loadingGalleryData: LottieAnimationView
    lateinit var swipeRefresh: SwipeRefreshLayout
    /**
     * Nullable, so loadAlbums checks it before filling; set in onCreateView.
     */
    var albumAdapter: AlbumAdapter? = null
    private lateinit var editor: SharedPreferences.Editor
    private lateinit var gson: Gson
    /**
     * Both actions trigger the same full reload; other actions are ignored.
     */
    private val updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        public override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "updatePhotos" || intent.action == "updateAlbums") {
                loadAlbums()
            }
        }
    }

    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_album, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        noDataFound = view.findViewById(R.id.noDataFound)
        loadingGalleryData = view.findViewById(R.id.loadingGalleryData)
        swipeRefresh = view.findViewById(R.id.swipeRefresh)

        // activity!! throws if the fragment is not attached; the editor is later used from the IO
        // coroutine to store the album list.
        val sharedPreferences = activity!!.getSharedPreferences("AiGallery", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        gson = Gson()

        albumAdapter = AlbumAdapter(context)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = GridLayoutManager(activity, 3)

        recyclerView.adapter = albumAdapter

        swipeRefresh.setOnRefreshListener(this)
        loadAlbums()
        return view
    }

    public override fun onRefresh() {
        loadAlbums()
    }

    fun loadAlbums() {
        // Runs in the fragment's lifecycle scope, so the work is cancelled when that lifecycle is
        // destroyed. Overlapping refreshes each run their own query, and whichever finishes last
        // leaves its list in the adapter.
        lifecycleScope.launch {
            loadingGalleryData.visibility = View.VISIBLE
            // requireContext is called on the IO thread and throws if the fragment has been
            // detached by then.
            val albums = async(Dispatchers.IO) {
                val context = requireContext()
                val albumList = ArrayList<GalleryModel>()
                val uniqueAlbums = ArrayList<GalleryModel>()
                val projection = arrayOf(
                    MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DATA,
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.BUCKET_ID
                )
                // The Files table on the external volume holds all media types, so the selection
                // limits rows to images and videos, newest modified first.
                val uri: Uri = MediaStore.Files.getContentUri("external")
                val cursor = context.contentResolver
                    .query(
                        uri, projection,
                        MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE +
                                " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO,
                        null,
                        MediaStore.MediaColumns.DATE_MODIFIED + " DESC"
                    )
                // A null or empty cursor leaves albumList empty, which ends with an empty grid and
                // the no-data text shown.
                if ((cursor != null) && ((cursor.getCount() > 0))) {
                    while (cursor.moveToNext()) {
                        val model = GalleryModel()
                        val albumName =
                            cursor.getString(cursor.getColumnIndex(projection[2]))
                        val albumPath =
                            cursor.getString(cursor.getColumnIndex(projection[1]))
                        cursor.getString(cursor.getColumnIndex(projection[0]))
                        model.path = albumPath
                        // A row with no bucket display name gets the title "0".
                        model.title = albumName ?: "0"
                        val folderPath =
                            cursor.getString(cursor.getColumnIndex(projection[3]))
                        // folderPath holds the BUCKET_ID column, not a file path, and is the key
                        // used for grouping below.
                        model.folderPath = folderPath
                        albumList.add(model)
                    }
                }
                cursor?.close()
                // Keep only the first entry of each bucket
                for (model in albumList) {
                    // A linear search over uniqueAlbums runs for each row, so cost grows with rows
                    // times albums. Example: newest-first rows A(bucket 7), B(bucket 9), C(bucket
                    // 7) give uniqueAlbums [A, B], and C is dropped because A already holds bucket
                    // 7.
                    val isFolderPresent = uniqueAlbums
                        .any { it ->
                            it.folderPath.equals(model.folderPath)
                        }
                    if (!isFolderPresent) {
                        uniqueAlbums.add(model)
                    }
                }
                // The folder sheet (FolderPickerSheet) offers these for copy and move, each album by
                // its name; its path, the newest file, leads the copy (FileCopier2) to its folder.
                uniqueAlbums.forEach { it.name = it.title }
                // apply writes the preference asynchronously; the stored list is the same one the
                // grid then shows.
                editor.putString("ALBUMS_LIST", gson.toJson(uniqueAlbums)).apply()
                uniqueAlbums
            }.await()
            // Back on the main thread, the adapter's list is replaced in place and fully redrawn.
            withContext(Dispatchers.Main) {
                loadingGalleryData.visibility = View.GONE
                val photoCount = albums.size
                if (albumAdapter != null) {
                    albumAdapter!!.albums.clear()
                    albumAdapter!!.albums.addAll(albums)
                    albumAdapter!!.notifyDataSetChanged()
                }
                noDataFound.visibility = if (albums.isEmpty()) View.VISIBLE else View.GONE
                // Clears the refresh spinner whether the reload came from a swipe or from
                // elsewhere.
                if (swipeRefresh.isRefreshing) {
                    swipeRefresh.isRefreshing = false
                }
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Unregistering fails if the receiver was never registered, for instance when onResume
        // threw; the exception is only logged.
        try {
            requireActivity().unregisterReceiver(updateReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("WrongConstant")
    public override fun onResume() {
        super.onResume()
        try {
            val filter = IntentFilter("updatePhotos")
            val filter1 = IntentFilter("updateAlbums")
            // On API 33 and up the receiver is registered with RECEIVER_EXPORTED, so these actions
            // are also accepted from other apps.
            if (Build.VERSION.SDK_INT >= 33) {
                requireActivity().registerReceiver(
                    updateReceiver,
                    filter,
                    Context.RECEIVER_EXPORTED
                )
                requireActivity().registerReceiver(
                    updateReceiver,
                    filter1,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                requireActivity().registerReceiver(updateReceiver, filter)
                requireActivity().registerReceiver(updateReceiver, filter1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
