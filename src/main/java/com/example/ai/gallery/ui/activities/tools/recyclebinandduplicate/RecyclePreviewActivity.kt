/*
 * Shows a swipeable full-screen preview of the media list held by MainApplication, opening on the
 * page given in the "position" extra. Three header buttons pass their clicks to listener objects
 * built with this activity and a numeric code. sendResult packs deletedItems as JSON for the
 * caller.
 */
package com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.viewpager2.widget.ViewPager2

import app.drive.model.GalleryModel
import app.gallery.adapter2.PreviewAdapter
import app.ui.handlers.MultiActionClickListener
import app.ui.handlers.VaultActionClickListener
import com.ai.gallery.photos.image.R
import com.example.ai.gallery.MainApplication
import com.example.ai.gallery.photoeditor.BaseActivity
import com.google.gson.Gson
import dialogs.ActionClickListener

/**
 * Items come from the application-wide list rather than from the intent, so the pager shows
 * whatever that list holds when onCreate runs.
 */
class RecyclePreviewActivity : BaseActivity() {

    lateinit var viewPager: ViewPager2
    lateinit var imageBack: ImageView
    lateinit var imageRestore: RelativeLayout
    lateinit var imageDelete: RelativeLayout
    lateinit var pagerAdapter: PreviewAdapter
    lateinit var mediaList: ArrayList<GalleryModel>
    lateinit var deletedItems: ArrayList<GalleryModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recycle_preview)

        viewPager = findViewById(R.id.viewPager)
        imageBack = findViewById(R.id.imageBack)
        imageRestore = findViewById(R.id.imageRestore)
        imageDelete = findViewById(R.id.imageDelete)
        // Starts empty on every creation; sendResult reports whatever has been added by the time
        // it is called.
        deletedItems = ArrayList<GalleryModel>()

        val application: MainApplication = applicationContext as MainApplication
        mediaList = application.mediaList

        pagerAdapter = PreviewAdapter(this, mediaList)

        viewPager.adapter = pagerAdapter
        // Without the extra, paging starts at DEFAULT_POSITION, the first item.
        viewPager.setCurrentItem(intent.getIntExtra("position", RecyclePreviewActivity.Companion.DEFAULT_POSITION))

        imageBack.setOnClickListener(VaultActionClickListener(this, 1))
        imageDelete.setOnClickListener(ActionClickListener(this, 3))
        imageRestore.setOnClickListener(MultiActionClickListener(this, 3))
    }

    /**
     * Only sets the result intent under the key "list"; the activity stays open until finish is
     * called.
     */
    fun sendResult() {
        val intent = Intent()
        intent.putExtra("list", Gson().toJson(deletedItems))
        setResult(RESULT_OK, intent)
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }
}
