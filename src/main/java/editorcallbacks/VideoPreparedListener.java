package editorcallbacks;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.HideStatusRunnable;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.videoeditor.ui.SaveVideoFileActivity;

/**
 * The saved video is ready: playback starts, the button shows pause and the status overlay hides
 * after two seconds.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final SaveVideoFileActivity activity;

    public VideoPreparedListener(SaveVideoFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.videoView.start();
        activity.playPauseButton.setImageResource(R.drawable.video_pause_icon);
        new Handler(Looper.getMainLooper()).postDelayed(new HideStatusRunnable(activity, 2), 2000L);
    }
}
