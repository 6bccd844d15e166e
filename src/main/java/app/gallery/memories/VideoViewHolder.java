/*
 * Holds a media row with an image view and a video view looked up by id, and starts or pauses the
 * video when the adapter reports the row attached or detached.
 */
package app.gallery.memories;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.ai.gallery.photos.image.R;

public class VideoViewHolder extends BaseViewHolder {
    /**
     * Matches the derived view type 0, which onBindViewHolder binds as a content row.
     */
    public static final int VIEW_TYPE_VIDEO = 0;
    public ImageView imageView;
    public VideoView videoView;

    public VideoViewHolder(View view) {
        super(view);
        view.setOnClickListener(EmptyClickListener.INSTANCE);
        this.imageView = (ImageView) view.findViewById(R.id.image_view);
        this.videoView = (VideoView) view.findViewById(R.id.video_view);
    }

    @Override
    public void play() {
        // Calls start only when the video view exists and is not already playing.
        if (this.videoView != null && !this.videoView.isPlaying()) {
            this.videoView.start();
        }
        getLayoutPosition();
    }

    @Override
    public void pause() {
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
        }
        getLayoutPosition();
    }
}
