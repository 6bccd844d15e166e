/*
 * Shows a gallery home screen: a row of "memories" cards built from recent media, above a zoomable
 * grid of every image and video on external storage. getPhotos runs six MediaStore queries
 * concurrently on the IO dispatcher, then on the main thread stores the results in the list fields
 * and calls showMemories, which binds card thumbnails and builds the grid adapter over
 * twoYearMedia. That same list is shared with MainActivity through the selection callbacks, which
 * flip selected flags or remove items and then refresh the adapter. Grid taps alternate between
 * opening the preview directly and first waiting for an interstitial ad load that is signalled
 * through the adLoaded flag.
 */
package com.example.ai.gallery.ui.fragments

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery.adapter.PhotoAdapter
import app.ads.AdListener2
import app.ads.InterstitialAdManager
import dialogs.FileUtils.newBundle
import com.ai.gallery.photos.image.R
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.example.ai.gallery.MainApplication
import com.example.ai.gallery.ads.AppOpenManager
import com.example.ai.gallery.ui.activities.MainActivity
import com.example.ai.gallery.ui.activities.photos.PreviewActivity
import com.example.ai.gallery.ui.activities.photos.memories.activities.FullScreenImageActivity
import com.example.ai.gallery.ui.activities.photos.zoomrecycleview.ZoomingRecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.category.HomeAdListener
import app.drive.model.GalleryModel
import app.prefs.AppLockPrefs
import app.prefs.GalleryPrefs
import app.gallery.listener.SelectionListener
import app.dialogs.LoadingDialog
import app.dialogs.MediaQueries
import app.dialogs.NetworkKt.isNetworkAvailable
import app.zoom.ZoomItemAnimator

/**
 * The lint suppression covers the full adapter refreshes used by the selection callbacks and by
 * the receiver-driven reloads.
 */
@SuppressLint("NotifyDataSetChanged")
class HomeFragment : Fragment(), MainActivity.SelectionHandler, SelectionListener {
    /**
     * Created on first use, so no ad object exists until showInterstitialAd, onItemClick or
     * onDestroy touches it.
     */
    private val adManager by lazy { InterstitialAdManager() }

    /**
     * Stays null until onCreateView runs, and logAnalyticsEvent skips logging while it is null.
     */
    var analytics: FirebaseAnalytics? = null

    lateinit var sharePrefs: GalleryPrefs
    lateinit var recyclerView: ZoomingRecyclerView
    lateinit var adapter: PhotoAdapter
    lateinit var cardLastMonth: RelativeLayout
    lateinit var cardLastWeek: RelativeLayout
    lateinit var yesterdayCard: RelativeLayout
    lateinit var oneYearCard: RelativeLayout
    lateinit var twoYearCard: RelativeLayout
    lateinit var iconLastMonth: CircleImageView
    lateinit var iconLastWeek: CircleImageView
    lateinit var yesterdayIcon: CircleImageView
    lateinit var oneYearIcon: CircleImageView
    lateinit var twoYearIcon: CircleImageView
    lateinit var noDataFound: TextView
    lateinit var memoriesLayout: LinearLayout
    lateinit var loadingGalleryData: LottieAnimationView

    /**
     * Each list below is replaced wholesale by getPhotos rather than being filled in place, so an
     * adapter holding the old twoYearMedia keeps the old list until showMemories builds a new one.
     */
    var lastMonthMedia: ArrayList<GalleryModel> = ArrayList()
    var lastWeekMedia: ArrayList<GalleryModel> = ArrayList()
    var yesterdayMedia: ArrayList<GalleryModel> = ArrayList()
    /**
     * Filled from MediaQueries.queryRecentMedia(context, 1) and shown on oneYearCard.
     */
    var lastThreeDaysMedia: ArrayList<GalleryModel> = ArrayList()
    /**
     * Filled from MediaQueries.queryRecentMedia(context, 2) and shown on twoYearCard.
     */
    var oneYearMedia: ArrayList<GalleryModel> = ArrayList()
    /**
     * The full grid list: all images and videos sorted by modification time. It backs the adapter
     * and is the list every selection callback reads or changes.
     */
    var twoYearMedia: ArrayList<GalleryModel> = ArrayList()

    /**
     * Counts grid taps across the fragment's life. Only its parity is used: odd counts take the ad
     * path.
     */
    private var clickCount = 0
    companion object {
        const val ZERO_VALUE = 0
    }
    /**
     * Set to true when an ad load finishes, whether it succeeded or failed, so it means "stop
     * waiting" rather than "an ad is ready". startAdCheck polls it.
     */
    var adLoaded = false
    lateinit var preferenceManager: AppLockPrefs
    /**
     * Casts the host to MainActivity and registers this fragment as its selection handler, so the
     * fragment throws if it is hosted anywhere else.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mainActivity = activity as MainActivity
        mainActivity.selectionPhotoList = this
        // Registered once here, to pair with the unregister in onDestroy.
        val filter = IntentFilter("updatePhotos")
        // From API 33 onward, registerReceiver needs an explicit export flag. Older releases use
        // the two-argument overload.
        if (Build.VERSION.SDK_INT >= 33) {
            requireActivity().registerReceiver(updateReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            requireActivity().registerReceiver(updateReceiver, filter)
        }
    }

    /**
     * Assigned in onAttach, which the lifecycle runs before onCreate and onCreateView. The queries
     * use it from IO threads, and the preview and full-screen launches use it as well.
     */
    internal lateinit var context: Context
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_home, container, false)
        // The two preference wrappers are rebuilt each time the view is created. sharePrefs drives
        // the ad gates, and preferenceManager supplies the grid column count.
        sharePrefs = GalleryPrefs(requireContext())
        preferenceManager = AppLockPrefs(context)
        recyclerView = v.findViewById(R.id.recyclerView)
        // Reads the stored column count, defaulting to 3, so the grid shows three columns until a
        // value is saved under "COLUMNS".
        val columnCount = preferenceManager.prefs.getInt("COLUMNS", 3)
        // The layout manager is set before any adapter exists. showMemories later casts it back to
        // GridLayoutManager for the zoom animator.
        recyclerView.layoutManager = CustomLayoutManager(context, columnCount)
        analytics = FirebaseAnalytics.getInstance(requireContext())
        noDataFound = v.findViewById(R.id.noDataFound)

        // Icons inside CircleImageView
        iconLastMonth = v.findViewById(R.id.iconLastMonth)
        iconLastWeek = v.findViewById(R.id.iconLastWeek)
        yesterdayIcon = v.findViewById(R.id.yesterdayIcon)
        oneYearIcon = v.findViewById(R.id.oneYearIcon)
        twoYearIcon = v.findViewById(R.id.twoYearIcon)

        // Click cards
        cardLastMonth = v.findViewById(R.id.cardLastMonth)
        cardLastWeek = v.findViewById(R.id.cardLastWeek)
        yesterdayCard = v.findViewById(R.id.yesterdayCard)
        oneYearCard = v.findViewById(R.id.oneYearCard)
        twoYearCard = v.findViewById(R.id.twoYearCard)

        memoriesLayout = v.findViewById(R.id.memoriesLayout)
        loadingGalleryData = v.findViewById(R.id.loadingGalleryData)
        // Starts an ad load only when the home ad toggle is on, MainActivity.isSubscribed is true
        // and the stored subscription flag is false. The load then completes in the background.
        if (sharePrefs.isHomeInterstitialAdEnabled() && MainActivity.isSubscribed && !sharePrefs.isSubscribed()) {
            showInterstitialAd()
        }
            // The list fields outlive the view, so when the view is rebuilt with data already
            // loaded, the queries are skipped and the existing lists are rebound. An empty
            // twoYearMedia, either before the first load or after an empty one, triggers a new
            // query.
            if (twoYearMedia.isEmpty())
                getPhotos()
            else {
                // Hidden here, then immediately shown again by showMemories, which also hides the
                // loading animation.
                memoriesLayout.visibility = View.GONE
                showMemories()
            }

        cardLastWeek.setOnClickListener {
            openFullScreen(lastWeekMedia)
            logAnalyticsEvent("favorite_items")
        }
        cardLastMonth.setOnClickListener {
            openFullScreen(lastMonthMedia)
            logAnalyticsEvent("favorite_items")
        }
        yesterdayCard.setOnClickListener {
            openFullScreen(yesterdayMedia)
            logAnalyticsEvent("media_items")
        }
        // Each card opens whichever list it displays as a thumbnail in showMemories. oneYearCard
        // shows lastThreeDaysMedia, and twoYearCard shows oneYearMedia.
        oneYearCard.setOnClickListener {
            openFullScreen(lastThreeDaysMedia)
            logAnalyticsEvent("camera_photos")
        }
        twoYearCard.setOnClickListener {
            openFullScreen(oneYearMedia)
            logAnalyticsEvent("download_media")
        }
        return v
    }

    /**
     * Drops the given items from the grid list and tells other screens to refresh through an
     * "updateAlbums" broadcast. Items are matched by GalleryModel equality.
     */
    override fun selectItems(selectedList: ArrayList<GalleryModel>) {
        val prevSize: Int = twoYearMedia.size
        twoYearMedia.removeAll(selectedList)
        val newSize: Int = twoYearMedia.size
        // Example: with 10 items and 3 removed, prevSize is 10 and newSize is 7, so the range
        // starting at 7 with length 3 is reported. The full refresh below then rebinds every row
        // anyway.
        if (newSize < prevSize) adapter.notifyItemRangeRemoved(newSize, prevSize - newSize)
        requireContext().sendBroadcast(Intent("updateAlbums"))
        adapter.notifyDataSetChanged()
    }

    /**
     * Clears the selected flag on every grid item in place, so the adapter shows no checked rows
     * after the refresh.
     */
    override fun clearSelections() {
        for (i in twoYearMedia.indices) {
            twoYearMedia[i].selected = false
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Compares sizes only: any list with as many entries as twoYearMedia counts as all selected,
     * whatever its contents.
     */
    override fun isAllSelected(list: ArrayList<GalleryModel>): Boolean {
        return list.size == twoYearMedia.size
    }

    /**
     * Does the same as clearSelections, and deselectItems uses it to clear the grid.
     */
    override fun notifyDataChanged() {
        for (i in twoYearMedia.indices) {
            twoYearMedia[i].selected = false
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Works as a select-all toggle. When the given list already covers the grid, it clears every
     * flag and resets MainActivity's selection state to empty. Otherwise it marks every grid item
     * selected and hands MainActivity a fresh list holding all of them.
     */
    override fun deselectItems(list: ArrayList<GalleryModel>) {
        val allSelected: Boolean = isAllSelected(list)
        if (allSelected) {
            notifyDataChanged()
            val activity = activity
            if (activity is MainActivity) {
                activity.selectAll.isSelected = false
                activity.selectedModels = ArrayList()
                // The counter shows the new list's size, which is 0 here.
                activity.selected.text = activity.selectedModels.size.toString()
            }
        } else {
            val selectedItems = ArrayList<GalleryModel>()
            var i = 0
            // Builds a new list instead of reusing the one passed in, so MainActivity's
            // selectedModels ends up matching twoYearMedia item for item.
            while (i < twoYearMedia.size) {
                twoYearMedia[i].selected = true
                selectedItems.add(twoYearMedia[i])
                i++
            }
            adapter.notifyDataSetChanged()
            val activity = activity
            if (activity is MainActivity) {
                activity.selectAll.isSelected = true
                activity.selectedModels = selectedItems
                activity.selected.text = activity.selectedModels.size.toString()
            }
        }
    }

    /**
     * Example: the first tap makes clickCount 1, and 1 % 2 is nonzero, so it may take the ad path.
     * The second tap makes it 2 and opens the preview at once. The ad path also needs the same
     * three conditions that onCreateView checks.
     */
    override fun onItemClick(pos: Int) {
        clickCount++
        if (clickCount % 2 != ZERO_VALUE && MainActivity.isSubscribed && sharePrefs.isHomeInterstitialAdEnabled() && (!sharePrefs.isSubscribed())) {
            // A new load is requested only when no app-open ad is on screen and no interstitial is
            // cached. Resetting adLoaded first makes startAdCheck wait for this load instead of
            // seeing a stale true.
            if (!AppOpenManager.isShowingAd && !adManager.isAdLoaded()) {
                adLoaded = false
                showInterstitialAd()
            }
            // Runs even when no load was started. If an ad is already cached, adLoaded is normally
            // true already and the wait ends on the first check.
            startAdCheck(pos)
        } else {
            openPreview(pos)
        }
    }

    override fun onDestroy() {
        try {
            // unregisterReceiver throws if the receiver is not registered. The catch keeps
            // teardown going so the ad is still cleared.
            requireActivity().unregisterReceiver(updateReceiver)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        adManager.clearAd()
        super.onDestroy()
    }

    private fun showInterstitialAd() {
        // A cached ad counts as finished loading, so the flag is set and no second load is
        // started.
        if (adManager.isAdLoaded()) {
            adLoaded = true
            return
        }

        val ctx = requireActivity()
        // Reads three values from the "AI_GALLERY_PREF" file: the ad unit, which falls back to the
        // string resource; the subscription flag, which defaults to false; and the enable flag,
        // which defaults to true. All three go to loadAd together with the current network state.
        val adUnit = requireContext().getSharedPreferences("AI_GALLERY_PREF", Context.MODE_PRIVATE)
            .getString("Home_interstitial_ad_unit", requireContext().getString(R.string.Home_interstitial_ad_unit))!!
        val isSubscribed = requireContext().getSharedPreferences("AI_GALLERY_PREF", Context.MODE_PRIVATE)
            .getBoolean("IS_SUBSCRIBED", false)
        val adEnable = requireContext().getSharedPreferences("AI_GALLERY_PREF", Context.MODE_PRIVATE)
            .getBoolean("Home_interstital_ad_enable", true)
        adManager.loadAd(
            ctx,
            adUnit,
            isSubscribed,
            adEnable,
            isNetworkAvailable(requireContext()),
            object : AdListener2 {
                override fun onAdLoaded() {
                    adLoaded = true // Ad finished loading
                }

                // Setting the flag on failure too keeps startAdCheck from waiting out its full 16
                // checks when no ad will arrive.
                override fun onAdFailedToLoad(adError: String) {
                    adLoaded = true // Stop waiting even when loading failed
                }

                override fun onAdClosed() {

                }
            }
        )
    }
    /**
     * The list is stored on the application object instead of being put into the Intent. The same
     * list instance is handed over, not a copy made here.
     */
    fun openFullScreen(list: ArrayList<GalleryModel>) {
        val mainApplication: MainApplication =
            (requireContext().applicationContext as MainApplication)
        mainApplication.fullScreenList = list
        startActivity(Intent(context, FullScreenImageActivity::class.java))
    }

    private fun showMemories() {
        // Swaps the loading animation for the memories row. A card whose list is empty is hidden.
        // Otherwise it shows its list's first item as a thumbnail, which is the newest item for
        // the DATE_TAKEN-sorted week and month lists.
        loadingGalleryData.visibility = View.GONE
        memoriesLayout.visibility = View.VISIBLE

        if (lastWeekMedia.isNotEmpty()) {
            Glide.with(requireContext())
                .load(lastWeekMedia.get(0).path)
                .placeholder(R.drawable.placeholder_memories).into(iconLastWeek)
        } else {
            // Cards are only ever hidden here, never made visible again, so a card hidden after
            // one load stays hidden after later reloads within the same view.
            cardLastWeek.visibility = View.GONE
        }
        if (lastMonthMedia.isNotEmpty()) {
            Glide.with(requireContext())
                .load(lastMonthMedia.get(0).path)
                .placeholder(R.drawable.placeholder_memories).into(iconLastMonth)
        } else {
            cardLastMonth.visibility = View.GONE
        }

        if (yesterdayMedia.isNotEmpty()) {
            Glide.with(requireContext())
                .load(yesterdayMedia.get(0).path)
                .placeholder(R.drawable.placeholder_memories).into(yesterdayIcon)
        } else {
            yesterdayCard.visibility = View.GONE
        }
        if (lastThreeDaysMedia.isNotEmpty()) {
            Glide.with(requireContext())
                .load(lastThreeDaysMedia.get(0).path)
                .placeholder(R.drawable.placeholder_memories).into(oneYearIcon)
        } else {
            oneYearCard.visibility = View.GONE
        }
        if (oneYearMedia.isNotEmpty()) {
            Glide.with(requireContext())
                .load(oneYearMedia.get(0).path)
                .placeholder(R.drawable.placeholder_memories).into(twoYearIcon)
        } else {
            twoYearCard.visibility = View.GONE
        }

        // An empty grid list shows the "no data" text in place of the grid, and no adapter is
        // created in that case.
        if (twoYearMedia.isEmpty()) {
            noDataFound.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            noDataFound.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            // A new adapter is built on every call, bound to whatever list twoYearMedia holds at
            // that moment. The selection callbacks then update that same list and this adapter.
            adapter = PhotoAdapter(twoYearMedia, context, this)
            adapter.setHasStableIds(true)
            recyclerView.adapter = adapter
            // The zoom animator is given the grid, its layout manager and a preference wrapper. It
            // is then set as both the scale-gesture listener and the item animator, so pinch
            // gestures reach it.
            val zoomItemAnimator = ZoomItemAnimator()
            zoomItemAnimator.recyclerView = recyclerView
            zoomItemAnimator.layoutManager = recyclerView.layoutManager as GridLayoutManager?
            zoomItemAnimator.recyclerView
                .setOnScaleGestureListener(zoomItemAnimator)
            zoomItemAnimator.recyclerView.setItemAnimator(zoomItemAnimator)
            zoomItemAnimator.prefs = AppLockPrefs(recyclerView.context)
        }
    }

    // Broadcast receiver that reloads the photos
    private val updateReceiver = object : BroadcastReceiver() {
        // Runs on the main thread for each "updatePhotos" broadcast and starts a full reload
        // through getPhotos.
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "updatePhotos") {
                getPhotos()
            }
        }
    }


    /**
     * Hides the memories row while loading, then starts all six queries at once in lifecycleScope
     * so they are cancelled with the fragment. Each is awaited in turn, but they run in parallel,
     * so the total wait is about as long as the slowest one.
     */
    private fun getPhotos() {
        memoriesLayout.visibility = View.GONE
        lifecycleScope.launch {
            // Async fetches for each category
            val lastMonthDeferred = async(Dispatchers.IO) {
                // Reads the fragment's stored context field from an IO thread.
                val contentResolver = context.contentResolver
                val filesList = ArrayList<GalleryModel>()

                // Last month timestamp
                val lastMonthTimestamp =
                    Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.timeInMillis

                // Queries the "external" Files table, so it covers every media type. Rows that are
                // not images or videos are dropped further down by their MIME type.
                val uri = MediaStore.Files.getContentUri("external")
                val projection = arrayOf(
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.MediaColumns.DATE_TAKEN
                )

                // DATE_TAKEN holds milliseconds, which matches Calendar.timeInMillis. Rows with no
                // DATE_TAKEN value fail the comparison and are left out.
                val selection = "${MediaStore.MediaColumns.DATE_TAKEN}>=?"
                val selectionArgs = arrayOf(lastMonthTimestamp.toString())
                val sortOrder = "${MediaStore.MediaColumns.DATE_TAKEN} DESC"

                contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)
                    ?.use { cursor ->
                        while (cursor.moveToNext()) {
                            // Any row that throws, for example because of a null MIME type or
                            // title, is logged and skipped, and the loop goes on to the next row.
                            try {
                                val title =
                                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
                                val filePath =
                                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                                val mimeType =
                                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE))
                                val id =
                                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))

                                // Drops rows with a missing path or one starting with ".".
                                if (filePath.isNullOrEmpty() || filePath.startsWith(".")) continue

                                val parentFolder = File(filePath).parent
                                // Also drops names starting with "." and any file whose parent
                                // path contains a dot anywhere. For example, both
                                // /storage/emulated/0/.thumbnails/a.jpg and
                                // /storage/emulated/0/com.app/a.jpg are skipped.
                                if (parentFolder.isNullOrEmpty() || title.startsWith(".") || parentFolder.contains(
                                        "."
                                    )
                                ) continue

                                // The content URI is built from the image or video collection plus
                                // the row id. Any other MIME type skips the row.
                                val fileUri = when {
                                    mimeType.contains("image") -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                    mimeType.contains("video") -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                    else -> continue
                                }

                                val galleryModel = GalleryModel().apply {
                                    this.title = title
                                    path = filePath
                                    this.uri = Uri.withAppendedPath(fileUri, id.toString())
                                    this.mimeType = mimeType
                                }
                                filesList.add(galleryModel)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                filesList
            }

            // getFilesLast_Day is blocking, so it is run on the IO dispatcher like the inline
            // queries.
            val yesterdayDeferred = async(Dispatchers.IO) {
                getFilesLast_Day()
            }

            val recentOneDeferred = async(Dispatchers.IO) {
                MediaQueries.queryRecentMedia(context, 1)
            }

            val recentTwoDeferred = async(Dispatchers.IO) {
                MediaQueries.queryRecentMedia(context, 2)
            }

            // Identical to the month query except for the cutoff, which is one calendar week back.
            val lastWeekDeferred = async(Dispatchers.IO) {
                val contentResolver = context.contentResolver
                val filesList = ArrayList<GalleryModel>()

                // Last week timestamp
                val lastWeekTimestamp =
                    Calendar.getInstance().apply { add(Calendar.WEEK_OF_YEAR, -1) }.timeInMillis

                val uri = MediaStore.Files.getContentUri("external")
                val projection = arrayOf(
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.MediaColumns.DATE_TAKEN
                )

                val selection = "${MediaStore.MediaColumns.DATE_TAKEN}>=?"
                val selectionArgs = arrayOf(lastWeekTimestamp.toString())
                val sortOrder = "${MediaStore.MediaColumns.DATE_TAKEN} DESC"

                contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)
                    ?.use { cursor ->
                        while (cursor.moveToNext()) {
                            try {
                                val title =
                                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
                                val filePath =
                                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                                val mimeType =
                                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE))
                                val id =
                                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))

                                if (filePath.isNullOrEmpty() || filePath.startsWith(".")) continue

                                val parentFolder = File(filePath).parent
                                if (parentFolder.isNullOrEmpty() || title.startsWith(".") || parentFolder.contains(
                                        "."
                                    )
                                ) continue

                                val fileUri = when {
                                    mimeType.contains("image") -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                    mimeType.contains("video") -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                    else -> continue
                                }

                                val galleryModel = GalleryModel().apply {
                                    this.title = title
                                    path = filePath
                                    this.uri = Uri.withAppendedPath(fileUri, id.toString())
                                    this.mimeType = mimeType
                                }
                                filesList.add(galleryModel)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                filesList
            }

            // Unlike the two date queries, this one applies no hidden-file or dotted-folder filter
            // and no try/catch. Only rows with a null MIME type are skipped.
            val allImagesDeferred = async(Dispatchers.IO) {
                val contentResolver = context.contentResolver
                val filesList = ArrayList<GalleryModel>()

                val uri = MediaStore.Files.getContentUri("external")
                val projection = arrayOf(
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.BUCKET_ID,
                    MediaStore.MediaColumns._ID
                )

                // The MEDIA_TYPE filter keeps images and videos. The results are sorted newest
                // first by modification time.
                val selection =
                    "${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE} OR " +
                            "${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}"

                val sortOrder = "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC"

                contentResolver.query(uri, projection, selection, null, sortOrder)?.use { cursor ->
                    while (cursor.moveToNext()) {
                        val title =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
                        val filePath =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                        val mimeType =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE))
                        val folderName =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID))
                        // The id is read as an Int through getColumnIndex, while the other queries
                        // read it as a Long.
                        val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))

                        if (mimeType == null) continue
                        // Any MIME type that does not contain "image" is given the video
                        // collection URI.
                        val fileUri = when {
                            mimeType.contains("image") -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            else -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        }

                        val uri2 = Uri.withAppendedPath(fileUri, id.toString())

                        // Create GalleryModel from fields
                        val model = GalleryModel().apply {
                            this.title = title
                            path = filePath
                            // folderPath receives the BUCKET_ID value, not a path.
                            folderPath = folderName
                            // Starts unselected, so a reload clears any earlier selection state on
                            // the grid.
                            selected = false
                            this.mimeType = mimeType
                            this.uri = uri2
                        }

                        filesList.add(model)
                    }
                }

                filesList
            }

            // Await all
            val lastMonth = lastMonthDeferred.await()
            // If any query throws outside its own try/catch, the await rethrows, the lists are not
            // replaced and showMemories is not called.
            val yesterday = yesterdayDeferred.await()
            val recentOne = recentOneDeferred.await()
            val recentTwo = recentTwoDeferred.await()
            val lastWeek = lastWeekDeferred.await()
            val allImages = allImagesDeferred.await()


            // The lists are assigned on the main thread right before showMemories reads them, so
            // the UI never sees a half-finished set.
            withContext(Dispatchers.Main) {
                lastWeekMedia = lastWeek
                lastMonthMedia = lastMonth
                yesterdayMedia = yesterday
                lastThreeDaysMedia = recentOne
                oneYearMedia = recentTwo
                twoYearMedia = allImages
                showMemories()
            }
        }
    }

    // helper functions
    private fun getFilesLast_Day(): ArrayList<GalleryModel> {
        // Filters on DATE_ADDED, not DATE_TAKEN, and applies no sort order, so the card thumbnail
        // comes from whichever matching row the provider returns first.
        val contentResolver = context!!.contentResolver
        val filesList = ArrayList<GalleryModel>()

        // Get date for 1 day ago
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        // Covers the last 24 hours from now, not the previous calendar day.
        val lastDayDate = calendar.time

        // URI for querying media
        val uri = MediaStore.Files.getContentUri("external")

        // Projection for query
        val projection = arrayOf(
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATE_TAKEN
        )

        // Selection for date added within the last day
        val selection = "${MediaStore.MediaColumns.DATE_ADDED} >= ?"

        // Convert last day date to seconds
        val lastDaySeconds = lastDayDate.time / 1000

        // Selection arguments
        val selectionArgs = arrayOf(lastDaySeconds.toString())

        // Execute the query
        val cursor = contentResolver.query(uri, projection, selection, selectionArgs, null)

        // A null cursor makes the condition false, so the method returns an empty list.
        while (cursor?.moveToNext() == true) {
            // Unlike the inline queries, failures here are dropped silently, with nothing logged.
            try {
                val title =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
                val filePath =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                val mimeType =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE))
                val id =
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))

                // Reads the DATA column a second time, which is the same value as filePath, only
                // to run the null and leading-dot check.
                val pathColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                val str = cursor.getString(pathColumnIndex)
                if (str == null || str.startsWith(".")) continue

                val parentFolder = File(filePath).parent
                if (parentFolder.isNullOrEmpty() || title.startsWith(".") || parentFolder.contains(
                        "."
                    )
                ) continue

                // Determine URI based on MIME type
                val fileUri = when {
                    mimeType.contains("image") -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    mimeType.contains("video") -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    else -> continue
                }

                // Create GalleryModel
                val model = GalleryModel().apply {
                    this.title = title
                    path = filePath
                    this.uri = Uri.withAppendedPath(fileUri, id.toString())
                    this.mimeType = mimeType
                }

                filesList.add(model)
            } catch (e: Exception) {
            }
        }

        // The close is done by hand rather than with use, so an exception thrown outside the
        // per-row try would leave the cursor open.
        cursor?.close()
        return filesList
    }

    /**
     * Sends only the tapped position. The Intent carries no list.
     */
    private fun openPreview(pos: Int) {
        val i = Intent(context, PreviewActivity::class.java)
        i.putExtra("position", pos)
        context.startActivity(i)
    }

    /**
     * The item name is used both as the event name and as the ITEM_NAME parameter. A null name
     * throws only when analytics has been set.
     */
    fun logAnalyticsEvent(itemName: String?) {
        val bundle = newBundle(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        if (analytics != null) {
            analytics!!.logEvent(itemName!!, bundle)
        }
    }

    /**
     * Waits up to 16 one-second steps, about 16 seconds, for adLoaded. It then always opens the
     * preview exactly once and may show the interstitial on top of it.
     */
    private fun startAdCheck(pos: Int) {
        val context = requireContext()
        val loadingDialog = LoadingDialog(context)

        lifecycleScope.launch {
            for (i in 0..<16) {
                if (adLoaded) break
                // show is called again on every waiting step, and it is never called at all if
                // adLoaded is already true on the first check.
                loadingDialog.show()
                delay(1000)
            }
            loadingDialog.dismiss()
            if (adLoaded) {
                if (sharePrefs.isShowAllAdsEnabled() && sharePrefs.isHomeInterstitialAdEnabled()) {
                    // The preview is started before showAd, so the ad appears over the preview
                    // screen rather than delaying it.
                    openPreview(pos)
                    // Called whenever adLoaded is true, and that includes the case where loading
                    // failed.
                    adManager.showAd(requireActivity(), HomeAdListener(this@HomeFragment))
                } else {
                    openPreview(pos)
                }
            } else {
                openPreview(pos)
            }
        }
    }

    /**
     * A grid layout manager whose layout pass swallows IndexOutOfBoundsException, so an
     * inconsistent adapter state at layout time skips that pass instead of crashing the app. Other
     * exception types still propagate.
     */
    class CustomLayoutManager(context: Context?, spanCount: Int) :
        GridLayoutManager(context, spanCount) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                // Ignore RecyclerView inconsistency crashes
            }
        }
    }
}
