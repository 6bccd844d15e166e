/*
 * Binds a list of adapter items to full-screen rows, where each item is either a media entry or a
 * native ad. getItemViewType passes the item's view type through IntMath.decrementAndGet, and
 * onCreateViewHolder looks that index up in ViewTypes.getViewTypes to choose the ad layout or the
 * video row layout. onBindViewHolder recomputes the same value to fill the holder: mp4 content
 * plays in a VideoView, other content is loaded as a still image by Glide, and ads are wired into
 * a NativeAdView. Attach and detach callbacks forward to the holder's play and pause, so playback
 * follows the row on and off the window.
 */
package app.gallery.memories;

import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.items.AdapterItem;
import app.gallery.items.ContentItem;
import app.gallery.items.NativeAdItem;
import app.gallery.items.ViewTypes;
import app.solver.IntMath;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list itself, not a copy, so the
     * caller and the adapter share one list.
     */
    public ArrayList<AdapterItem> mDataSet = new ArrayList<>();

    public MediaAdapter(ArrayList<AdapterItem> arrayList) {
        // A null list throws here at once rather than later in getItemCount.
        Intrinsics.checkNotNullParameter(arrayList, "mDataSet");
        this.mDataSet = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // An entry of 2 in ViewTypes.getViewTypes() selects the native ad layout; any other value
        // gets the video row layout.
        if (ViewTypes.getViewTypes()[i] == 2) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_full_screen, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(viewGroup.context)\n…screen, viewGroup, false)");
            return new NativeAdViewHolder(inflate);
        }
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_row_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(viewGroup.context)\n…w_item, viewGroup, false)");
        return new VideoViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder d0Var, int i) {
        // The cast holds because onCreateViewHolder only returns BaseViewHolder subclasses.
        BaseViewHolder baseViewHolder = (BaseViewHolder) d0Var;
        Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
        AdapterItem adapterItem = this.mDataSet.get(i);
        Intrinsics.checkNotNullExpressionValue(adapterItem, "mDataSet[position]");
        AdapterItem adapterItem2 = adapterItem;
        // This is the same derived value that getItemViewType returns, so the casts below assume 0
        // was created as a VideoViewHolder and 1 as a NativeAdViewHolder; any other value leaves
        // the holder unbound.
        int decrement = IntMath.decrementAndGet(adapterItem2.getViewType());
        if (decrement == 0) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) baseViewHolder;
            ContentItem contentItem = (ContentItem) adapterItem2;
            MediaMetadataRetriever mediaMetadataRetriever = null;
            // Only the exact MIME type video/mp4 takes the video path; every other type, including
            // other video formats, is shown as a still image.
            if (contentItem.content.mimeType.equals("video/mp4")) {
                // Playback errors are printed and swallowed, so a bad URI does not stop binding
                // and the probe below still runs.
                try {
                    videoViewHolder.videoView.setVideoURI(contentItem.content.uri);
                    videoViewHolder.videoView.requestFocus();
                    videoViewHolder.videoView.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The video view is shown before the probe. If setDataSource on the file path
                // throws, the video view is hidden again and a toast is shown; the image view is
                // already hidden, so the row shows neither view.
                try {
                    mediaMetadataRetriever = new MediaMetadataRetriever();
                    videoViewHolder.videoView.setVisibility(View.VISIBLE);
                    videoViewHolder.imageView.setVisibility(View.GONE);
                    mediaMetadataRetriever.setDataSource(contentItem.content.path);
                } catch (Exception unused) {
                    videoViewHolder.videoView.setVisibility(View.GONE);
                    Toast.makeText(videoViewHolder.itemView.getContext(), "Corrupt media found!", Toast.LENGTH_SHORT).show();
                }
                // The retriever is still null if its constructor threw; any exception from release
                // is ignored.
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception unused2) {

                }
                // Returning here keeps the image branch below from changing a video row.
                return;
            }
            videoViewHolder.videoView.setVisibility(View.GONE);
            videoViewHolder.imageView.setVisibility(View.VISIBLE);
            // Loads a centre-cropped bitmap with no animation; DiskCacheStrategy.DATA keeps the
            // source data on disk, so binding the same path again can reuse it.
            Glide.with(videoViewHolder.itemView.getContext()).asBitmap().centerCrop().dontAnimate().load(contentItem.content.path).diskCacheStrategy(DiskCacheStrategy.DATA).into(videoViewHolder.imageView);
        } else if (decrement == 1) {
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) baseViewHolder;
            NativeAd nativeAd = ((NativeAdItem) adapterItem2).nativeAd;
            // Each asset view is registered with the NativeAdView before setNativeAd is called at
            // the end, which the ads library needs to link those views to the ad.
            NativeAdView nativeAdView = (NativeAdView) nativeAdViewHolder.itemView.findViewById(R.id.native_ad_view);
            MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.ad_media);
            nativeAdView.setMediaView(mediaView);
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
            ImageView imageView = (ImageView) nativeAdView.findViewById(R.id.ad_app_icon);
            // Clips the icon to its view outline.
            imageView.setClipToOutline(true);
            nativeAdView.setIconView(imageView);
            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            mediaView.setMediaContent(nativeAd.getMediaContent());
            // A missing body or call to action is made INVISIBLE so it keeps its space, while a
            // missing icon is made GONE.
            if (nativeAd.getBody() == null) {
                nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
            }
            if (nativeAd.getCallToAction() == null) {
                nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
            if (nativeAd.getIcon() == null) {
                nativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
            // Called only after every asset view has been registered and filled.
            nativeAdView.setNativeAd(nativeAd);
            VideoController videoController = nativeAd.getMediaContent().getVideoController();
            // A lifecycle listener is attached only when the ad's media has video.
            if (videoController.hasVideoContent()) {
                videoController.setVideoLifecycleCallbacks(new VideoEndListener());
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Starts the holder's playback; for ad holders play does nothing.
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        super.onViewAttachedToWindow(baseViewHolder);
        baseViewHolder.play();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Pauses playback when the row leaves the window; ad holders ignore it.
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        super.onViewDetachedFromWindow(baseViewHolder);
        baseViewHolder.pause();
    }

    @Override
    public int getItemCount() {
        return this.mDataSet.size();
    }

    @Override
    public int getItemViewType(int i) {
        // This value is the index onCreateViewHolder receives, and onBindViewHolder recomputes it
        // to choose its branch, so the two must stay in step.
        return IntMath.decrementAndGet(this.mDataSet.get(i).getViewType());
    }
}
