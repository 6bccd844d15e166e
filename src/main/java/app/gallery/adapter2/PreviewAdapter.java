/*
 * Pages through media previews, loading each entry's path into a full-size ImageView with Glide
 * and showing a video badge for titles without an image extension. Each holder installs a gesture
 * listener. Its tap handler reads the hosting RecyclePreviewActivity's media list at the pager's
 * current page and, for non-image titles, hands that single path to video playback. Playback goes
 * to VideoPlayerActivity when ForegroundService is not running and to the running service
 * otherwise.
 */
package app.gallery.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.player.ForegroundService;
import com.example.ai.gallery.ui.activities.player.VideoPlayerActivity;
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecyclePreviewActivity;

import app.dialogs.ServiceUtils;
import app.drive.model.GalleryModel;
import gestures.GestureTouchListener;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public class PreviewAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<GalleryModel> items;

    public PreviewAdapter(Context context, List<GalleryModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview, parent, false);
        return new PreviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PreviewViewHolder holder = (PreviewViewHolder) viewHolder;
        com.bumptech.glide.Glide.with(context).load(items.get(position).path).into(holder.imageView);
        // The extension test is a case-insensitive substring match on the title, so holiday.JPG
        // hides the badge and clip.mp4 shows it; the title must not be null.
        if (items.get(position).title.toLowerCase().contains(".png")
                || items.get(position).title.toLowerCase().contains(".jpg")
                || items.get(position).title.toLowerCase().contains(".jpeg")
                || items.get(position).title.toLowerCase().contains(".gif")) {
            holder.videoIcon.setVisibility(View.GONE);
        } else {
            holder.videoIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    /**
     * Declared as an inner class so the touch handler can reach the adapter's context.
     */
    public class PreviewViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView, videoIcon;

        @SuppressLint("ClickableViewAccessibility")
        public PreviewViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            videoIcon = itemView.findViewById(R.id.videoIcon);

            imageView.setOnTouchListener(new GestureTouchListener(context, new GestureTouchListener.GestureCallback() {
                @Override
                public void onTap() {
                    // The cast means the adapter must be hosted by RecyclePreviewActivity; the tap
                    // uses the pager's current item rather than this holder's position.
                    RecyclePreviewActivity activity = (RecyclePreviewActivity) context;

                    String str = StringsKt.trim((CharSequence) activity.mediaList.get(activity.viewPager.getCurrentItem()).title).toString().toLowerCase();
                    // Only non-image entries are played as video
                    if (!StringsKt.contains(str.toLowerCase(), ".png", false) && !StringsKt.contains(str.toLowerCase(), ".jpg", false) && !StringsKt.contains(str.toLowerCase(), ".jpeg", false) && !StringsKt.contains(str.toLowerCase(), ".gif", false)) {
                        // The list holds only the tapped entry, which is why the start position
                        // and current position are both 0.
                        ArrayList<String> videoList = new ArrayList<>();
                        videoList.add(activity.mediaList.get(activity.viewPager.getCurrentItem()).path);
                        if (!ServiceUtils.isServiceRunning(activity, ForegroundService.class)) {
                            // Extras the player reads: position and currentPosition of 0 and a
                            // flag of 4, alongside the one-item videoList.
                            Intent intent = new Intent(activity, VideoPlayerActivity.class);
                            intent.putExtra("position", 0);
                            intent.putStringArrayListExtra("videoList", videoList);
                            intent.putExtra("currentPosition", 0);
                            intent.putExtra("flag", 4);
                            activity.startActivity(intent);
                        } else {
                            // With the service already running, the same one-item list is handed
                            // to it instead of opening a second player screen.
                            ForegroundService.startPlayback(videoList, 0, 0);
                        }
                    }
                }

                // Swipes need no action here.
                @Override
                public void onSwipe(boolean isLeftToRight) {

                }
            }));
        }
    }
}
