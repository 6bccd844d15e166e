package editorcallbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.HideStatusRunnable;

import com.example.ai.gallery.videoeditor.ui.SaveVideoFileActivity;

/**
 * A touch on the saved video shows the play/pause overlay; while the video plays it hides again
 * after two seconds.
 */
public final class VideoTouchListener implements View.OnTouchListener {
    public final SaveVideoFileActivity activity;

    public VideoTouchListener(SaveVideoFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.playingStatusLayout.setVisibility(View.VISIBLE);
            if (activity.videoView.isPlaying()) {
                new Handler(Looper.getMainLooper()).postDelayed(new HideStatusRunnable(activity, 2), 2000L);
            }
        }
        return true;
    }
}
