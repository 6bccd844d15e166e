package com.example.ai.gallery.ui.onBoarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.UserGuideBinding
import app.prefs.GalleryPrefs
import com.ai.gallery.photos.image.R
import com.example.ai.gallery.photoeditor.BaseActivity
import dialogs.DialogActionClickListener2

/**
 * The first-run guide: three pages in a ViewPager2; its next button (DialogActionClickListener2's
 * default kind) pages on, and from the last page opens the main screen or the premium offer.
 */
class UserGuideActivity : BaseActivity() {

    companion object {
        @JvmField val INITIAL_PAGE = 0
        /** The dispatcher kind that DialogActionClickListener2 handles for this screen. */
        const val NEXT_KIND = 5
    }

    lateinit var binding: UserGuideBinding
    lateinit var sharePrefs: GalleryPrefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sharePrefs = GalleryPrefs(this)
        val titles = resources.getStringArray(R.array.guide_titles)
        binding.viewPager.adapter = GuideAdapter(titles)
        binding.viewPager.setCurrentItem(INITIAL_PAGE, false)
        binding.btnNext.setOnClickListener(DialogActionClickListener2(this, NEXT_KIND))
    }

    class GuideHolder(view: android.view.View) : RecyclerView.ViewHolder(view)

    class GuideAdapter(private val titles: Array<String>) : RecyclerView.Adapter<GuideHolder>() {
        private val images = intArrayOf(R.drawable.ss1, R.drawable.ss2, R.drawable.ss3)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            GuideHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_user_guide, parent, false))

        override fun onBindViewHolder(holder: GuideHolder, position: Int) {
            holder.itemView.findViewById<ImageView>(R.id.guideImage).setImageResource(images[position])
            holder.itemView.findViewById<TextView>(R.id.guideTitle).text = titles[position]
        }

        override fun getItemCount() = titles.size
    }
}
