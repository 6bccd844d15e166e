package editorcallbacks;

import android.media.MediaPlayer;
import android.view.View;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.videoeditor.ui.SaveVideoFileActivity;

/**
 * The saved video played to its end: the button shows play again and the status overlay stays up.
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SaveVideoFileActivity activity;

    public VideoCompletionListener(SaveVideoFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.playPauseButton.setImageResource(R.drawable.video_icon);
        activity.playingStatusLayout.setVisibility(View.VISIBLE);
    }
}
