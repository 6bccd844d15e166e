/*
 * Shows a video in a frameless dialog, drawn through a GL effect view, with a horizontal strip of
 * effects under it. onCreate reads the video URI from the arguments, and onCreateView binds the
 * views, fills the effect strip and wires the save, back and touch listeners. Each onResume builds
 * a new player and GL view, joins them and applies the default effect. onPause tears both down and
 * nulls them. It dereferences them with !!, so it relies on onResume having run first.
 */
package app.video.filter

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.gallery.photos.DialogClickListener
import app.gallery.photos.HideClickListener
import app.ui.SelectableItemAdapter
import com.ai.gallery.photos.image.R
import com.example.ai.gallery.videoeditor.effects.MovieWrapperView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

import frames.Frame
import renderer.GlEffectView
import app.effects.VideoEffect

class VideoEffectsFragment : DialogFragment() {
    /**
     * Set in onResume and cleared in onPause, so it is non-null only while the fragment is
     * resumed.
     */
    var glView: GlEffectView? = null
    lateinit var layout_movie_wrapper: MovieWrapperView
    /**
     * Read from the "param1" argument and parsed on every resume, so it must be supplied before
     * the fragment is shown.
     */
    var mediaUri: String? = null
    var player: SimpleExoPlayer? = null
    /**
     * Reset to the default effect on each resume, so an effect chosen before a pause is not
     * carried over.
     */
    var currentFilter: Frame? = null
    lateinit var recyclerView: RecyclerView
    lateinit var progressLayout: RelativeLayout
    lateinit var title: String
    var effectListener: EffectListener? = null

    lateinit var back: ImageView
    lateinit var playButton: ImageView
    lateinit var startCodecButton: TextView

    lateinit var progressBar: ProgressBar
    lateinit var progressText: TextView
    var defaultFilter: Frame? = null
    lateinit var outputPath: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept in onCreate because DialogFragment applies its style when it builds its dialog,
        // which happens after onCreate.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Light)
        arguments?.let {
            mediaUri = it.getString("param1")
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_video_effects, container, false)
        back = root.findViewById(R.id.back)
        startCodecButton = root.findViewById(R.id.save)
        layout_movie_wrapper = root.findViewById(R.id.layout_movie_wrapper)
        playButton = root.findViewById(R.id.btnPLay)
        recyclerView = root.findViewById(R.id.recyclerview)
        progressBar = root.findViewById(R.id.progress)
        progressText = root.findViewById(R.id.progressText)
        progressLayout = root.findViewById(R.id.progressLayout)

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Effects come in enum declaration order, so icon_list below has to line up with this list
        // index for index.
        val list = VideoEffect.values().asList()

        val icon_list = arrayListOf(
            R.drawable.effect_default,
            R.drawable.effect_bilateral_blur,
            R.drawable.effect_box_blur,
            R.drawable.effect_brightness,
            R.drawable.effect_buldge_distortion,
            R.drawable.effect_cga_colorspace,
            R.drawable.effect_contrast,
            R.drawable.effect_crosshatch,
            R.drawable.effect_exposure,
            R.drawable.effect_filter_group_sample,
            R.drawable.effect_gamma,
            R.drawable.effect_gaussian_filter,
            R.drawable.effect_gray_scale,
            R.drawable.effect_halftone,
            R.drawable.effect_haze,
            R.drawable.effect_highlight_shadow,
            R.drawable.effect_highlight_huw,
            R.drawable.effect_invert,
            R.drawable.effect_look_up_table_sample,
            R.drawable.effect_luminance,
            R.drawable.effect_luminance_threshold,
            R.drawable.effect_monochrome,
            R.drawable.effect_posterize,
            R.drawable.effect_rgb,
            R.drawable.effect_saturation,
            R.drawable.effect_sepia,
            R.drawable.effect_sharp,
            R.drawable.effect_solarize,
            R.drawable.effect_sphere_refraction,
            R.drawable.effect_swirl,
            R.drawable.effect_tone_curve_sample,
            R.drawable.effect_tone,
            R.drawable.effect_vibrance,
            R.drawable.effect_vignette,
            R.drawable.effect_weak_pixel,
            R.drawable.effect_white_balance,
            R.drawable.effect_zoom_blur,
        )
        // The adapter gets both the icons and the effect list, and FilterSelectListener gets the
        // same list to turn a selected position back into an effect.
        val adapter = SelectableItemAdapter(
            requireActivity(),
            icon_list,
            list,
            FilterSelectListener(this, list)
        )
        recyclerView.adapter = adapter
        defaultFilter = null
        // Built once per view creation from the DEFAULT effect, separately from the filter that
        // onResume applies.
        defaultFilter = VideoEffect.createFilter(VideoEffect.DEFAULT, requireActivity())
        startCodecButton.setOnClickListener(DialogClickListener(this, 4))

        // Touches on the video area go to GestureTouchListener, which is given the fragment
        // itself.
        layout_movie_wrapper.setOnTouchListener(GestureTouchListener(this))
        back.setOnClickListener(HideClickListener(this, 3))
        return root
    }

    override fun onPause() {
        super.onPause()
        // Tears down in the reverse of the order onResume builds in: the GL view is paused and
        // detached before the player is stopped and released.
        glView!!.onPause()
        layout_movie_wrapper.removeAllViews()
        glView = null
        player!!.stop()
        // A released ExoPlayer cannot be prepared again, so onResume always builds a fresh one.
        player!!.release()
        player = null
    }

    override fun onResume() {
        super.onResume()
        val trackSelector = DefaultTrackSelector()
        val bandwidthMeter = DefaultBandwidthMeter()
        val factory = DefaultDataSourceFactory(
            requireActivity(),
            Util.getUserAgent(requireActivity(), "Gallery 2022"),
            bandwidthMeter
        )
        // A progressive source plays a single media file from the URI rather than an adaptive
        // stream.
        val source = ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(Uri.parse(mediaUri)))
        player = SimpleExoPlayer.Builder(requireActivity()).setTrackSelector(trackSelector).build()

        player!!.prepare(source)
        player!!.addListener(PlayerStateListener(this))

        // A new GL view is created and attached to the player on every resume
        glView = GlEffectView(requireActivity())
        // The GL view is given the player before it is added to the layout and resumed.
        glView!!.setExoPlayer(player)

        glView!!.layoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        layout_movie_wrapper.addView(glView)
        glView!!.onResume()
        currentFilter = VideoEffect.createFilter(VideoEffect.DEFAULT, requireActivity())
        glView!!.setGlFilter(currentFilter)
    }


    /**
     * Callback that takes the chosen effect as a string. The fragment holds at most one, in
     * effectListener.
     */
    interface EffectListener {
        fun onEffectSelected(effect: String)
    }

    companion object {
        const val initialValue = 0
    }


}
