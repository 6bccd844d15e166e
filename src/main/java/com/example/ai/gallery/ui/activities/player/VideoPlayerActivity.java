/*
 * Plays a list of video paths with ExoPlayer in a full-screen activity. Swipe gestures on the
 * video show a seek preview or change the music volume and the window brightness. When the user
 * leaves while a video plays and overlay permission is granted, playback passes to
 * ForegroundService and the activity finishes. The player, player view, queue and current index
 * are static, so the static startPlayback and the static PlayerEventListener can reach them.
 * onCreate sets the layout, calls initViews to build the player and find views, reads the launch
 * intent (building and starting the playlist when the flag is 4), and then attaches the listeners.
 */
package com.example.ai.gallery.ui.activities.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.photoeditor.BaseActivity;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import app.ui.handlers.ActivityActionClickListener;
import app.ui.listeners.ControllerVisibilityListener;
import app.ui.listeners.HideOverlayClickListener;
import app.ui.listeners.PlaybackClickListener;
import app.ui.listeners.PortraitClickListener;
import app.ui.listeners.RecoveryClickListener;
import app.ui.listeners.ShowOverlayClickListener;
import app.ui.listeners.VaultClickListener;
import app.ui.listeners.GestureTouchListener;
import app.ui.listeners.ViewHelper;
import app.dialogs.ServiceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VideoPlayerActivity extends BaseActivity {

    /**
     * Index of the playing item, shared by the player playlist and queue; PlayerEventListener
     * refreshes it on each item change.
     */
    public static int currentIndex;
    /**
     * Static so startPlayback and PlayerEventListener can use it; onCreate replaces it when the
     * launch flag is 4.
     */
    public static SimpleExoPlayer player;

    public static PlayerView playerView;
    /**
     * Set true in initViews and onRestart, false in onPause, onStop and onDestroy.
     */
    public static boolean isInForeground = false;
    /**
     * Start offset in milliseconds from the intent's "currentPosition" extra; used by
     * startPlayback and by the service hand-off in onActivityResult.
     */
    public int resumePosition;
    /**
     * Value of the intent's "flag" extra; 3 and 4 choose the two launch branches in onCreate.
     */
    public static int launchFlag = 0;

    /**
     * Paths handed to the service; read at currentIndex in onMediaItemTransition.
     */
    public static List<String> queue = new ArrayList<>();
    /**
     * Raw path list from the intent for flag 4, from which the playlist and queue are built.
     */
    public static List<String> sourceList = new ArrayList<>();
    public ImageView miniPlayerButton, fullscreenButton, halfscreenButton, landscapeButton, portraitButton;
    public RelativeLayout miniPlayerLayout, screenOrientationLayout, orientationLayout;

    public AudioManager audioManager;
    /**
     * Largest STREAM_MUSIC level; the vertical swipe fraction is scaled by it.
     */
    public int maxVolume;
    /**
     * Screen width in pixels; a vertical swipe that starts right of its midpoint changes volume,
     * otherwise brightness.
     */
    public int screenWidth;
    public boolean controlsVisible;
    public ViewHelper overlayHelper;
    public LinearLayout brightnessBox, fastForwardBox, volumeBox;
    public static ImageView selectedFavouriteIcon, selectFavouriteIcon;
    /**
     * -1 means not yet captured; the first brightness swipe stores the window brightness here as
     * the baseline for later swipes.
     */
    public float savedBrightness = -1F;
    /**
     * -1 means not yet captured; the first volume swipe stores the current music volume as the
     * baseline.
     */
    public int savedVolume = -1;
    public static RelativeLayout miniPlayerIntroLayout;
    public static Context appContext;
    public boolean isSeeking;
    /**
     * Seek target in milliseconds that onScroll computes and shows in the fast-forward overlay.
     */
    public long seekTarget;
    public long seekStartPosition = 0;
    public int seekWindowIndex = 0;
    public long duration = 0;

    // Formats milliseconds as mm:ss, or hh:mm:ss when there are whole hours
    public static String formatTime(VideoPlayerActivity activity, long millis) {
        // Worked example: 3,725,000 ms gives 3725 s, so 1 h, 2 min, 5 s and "01:02:05"; 65,000 ms
        // gives "01:05".
        int totalSeconds = (int) (millis / 1000);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds)
                : String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Must run after setContentView, since every findViewById here needs the inflated layout; also
     * sets appContext, which onUserLeaveHint uses.
     */
    public final void initViews() {
        isInForeground = true;
        overlayHelper = new ViewHelper(VideoPlayerActivity.this);
        appContext = getApplicationContext();
        orientationLayout = findViewById(R.id.screenOrientationLayou);

        // Initialize ExoPlayer
        player = new SimpleExoPlayer.Builder(this).build();
        fastForwardBox = findViewById(R.id.app_video_fastForward_box);
        brightnessBox = findViewById(R.id.app_video_brightness_box);
        volumeBox = findViewById(R.id.app_video_volume_box);
        selectFavouriteIcon = findViewById(R.id.selectFavourite);
        selectedFavouriteIcon = findViewById(R.id.selectedFavourite);

        RelativeLayout favouriteIconLayout = findViewById(R.id.favouriteLayout);
        ImageView miniPlayerIntro = findViewById(R.id.miniPlayerIntro);
        miniPlayerIntroLayout = findViewById(R.id.miniPlayerIntroLayout);
        miniPlayerButton = findViewById(R.id.miniPlayer);
        miniPlayerLayout = findViewById(R.id.miniPlayerLayout);
        landscapeButton = findViewById(R.id.landscape);
        portraitButton = findViewById(R.id.potrait);
        playerView = findViewById(R.id.videoView);
        screenOrientationLayout = findViewById(R.id.screenOrientationLayout);
        fullscreenButton = findViewById(R.id.fullscreen);
        halfscreenButton = findViewById(R.id.halfscreen);
        // Get audio manager and maximum music volume
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        // Queried once; used as the top of the volume range in onScroll.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On the result for request 12345, overlay permission is checked again; if granted,
        // playback goes to the service and this activity ends.
        if ((requestCode == 12345)) {
            if ((Settings.canDrawOverlays(VideoPlayerActivity.this))) {
                // Passes the current item index, the queue and resumePosition (not the live
                // playback position), then releases the local player so only the service plays.
                ServiceUtils.startPlayerService(player.getCurrentWindowIndex(), queue, resumePosition, VideoPlayerActivity.this);
                if (player != null) {
                    player.pause();
                    player.release();
                }
                finish();
            } else {
                Toast.makeText(VideoPlayerActivity.this, "Please Allow App Overlay From settings Or click again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Both orientation buttons are hidden whenever the activity comes back from being stopped.
        portraitButton.setVisibility(View.GONE);
        landscapeButton.setVisibility(View.GONE);

        // Resumes local playback only when the service is not already playing and overlay
        // permission is present.
        if (!ServiceUtils.isServiceRunning(this, ForegroundService.class)) {
            if (Settings.canDrawOverlays(VideoPlayerActivity.this)) {
                if (player != null)
                    player.play();
            }
        }

        isInForeground = true;
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Runs only while a video is playing and overlay permission is granted; the service starts
        // from the live position, unless it is already running.
        if (player.isPlaying()) {
            if (Settings.canDrawOverlays(appContext)) {
                if (!ServiceUtils.isServiceRunning(this, ForegroundService.class)) {
                    ServiceUtils.startPlayerService(player.getCurrentWindowIndex(), queue, player.getCurrentPosition(), getApplicationContext());

                    // stop the player
                    if (player != null) {
                        player.pause();
                        player.release();
                    }

                    finish();
                }
                // This button swap runs whenever permission is granted, including when the service
                // was already running and the activity stays open.
                fullscreenButton.setVisibility(View.GONE);
                halfscreenButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Needs player and playerView already set; item is an index into the player playlist and
     * position is in milliseconds. Seeking before prepare makes preparation begin at the requested
     * item and offset.
     */
    public static void startPlayback(int item, int position) {
        // first check old player status and pause it
        if (player != null)
            player.pause();

        // Attach player to view
        playerView.setPlayer(player);

        // Seek to the requested item and position and start playback
        player.seekTo(item, position);
        player.setPlayWhenReady(true);
        // Prepare the player
        player.prepare();
        player.play();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint({"InvalidAnalyticsName", "ClickableViewAccessibility"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, which looks up views in this layout.
        setContentView(R.layout.activity_video_player);
        try {
            initViews();
            GestureDetector gestureDetector = new GestureDetector(this, new GestureListener());
            Intent launchIntent = getIntent();
            if (launchIntent != null) {
                launchFlag = launchIntent.getIntExtra("flag", 0);
                // Flag 3 fills queue and reads the start index and offset, but builds no media
                // items and does not start playback here.
                if (launchFlag == 3) {
                    String path = launchIntent.getStringExtra("path");
                    currentIndex = launchIntent.getIntExtra("position", 0);
                    queue.clear();
                    queue.addAll(launchIntent.getStringArrayListExtra("videoList"));
                    resumePosition = launchIntent.getIntExtra("currentPosition", 0);
                    int status = launchIntent.getIntExtra("listingstatus", 0);

                }
            }
            try {
                // Flag 4 builds the playlist from sourceList and starts playback at currentIndex
                // and resumePosition.
                if (launchFlag == 4) {
                    if (launchIntent != null) {
                        currentIndex = launchIntent.getIntExtra("position", 0);
                        resumePosition = launchIntent.getIntExtra("currentPosition", 0);
                        sourceList.clear();
                        sourceList.addAll(Objects.requireNonNull(launchIntent.getStringArrayListExtra("videoList")));
                    }

                    queue.clear();
                    // the player from initViews is replaced below, so it is released here
                    player.release();
                    player = new SimpleExoPlayer.Builder(VideoPlayerActivity.this).build();
                    // Each non-null path becomes a media item, and the path goes into queue at the
                    // matching position.
                    for (int i = 0; i < sourceList.size(); i++) {
                        if (sourceList.get(i)!=null) {
                            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(Uri.encode(sourceList.get(i))));
                            player.addMediaItem(mediaItem);
                            queue.add(sourceList.get(i));
                        }else {
                            if (i + 1 < sourceList.size() ) {
                                MediaItem mediaItem = MediaItem.fromUri(Uri.parse(Uri.encode(sourceList.get(i + 1))));
                                player.addMediaItem(mediaItem);
                                queue.add(null);
                            }
                        }
                    }
                    startPlayback(currentIndex, resumePosition);
                }
            } catch (IndexOutOfBoundsException e) {
                finish();
            }

            selectFavouriteIcon.setOnClickListener(ShowOverlayClickListener.INSTANCE);
            selectedFavouriteIcon.setOnClickListener(HideOverlayClickListener.INSTANCE);
            miniPlayerButton.setOnClickListener(new ActivityActionClickListener(VideoPlayerActivity.this, 2));

            // Registered after the flag-4 branch, so it attaches to whichever player instance is
            // current at this point.
            player.addListener(new PlayerEventListener());
            playerView.setControllerVisibilityListener(new ControllerVisibilityListener(VideoPlayerActivity.this));

          halfscreenButton.setOnClickListener(new RecoveryClickListener(VideoPlayerActivity.this, 0));
            fullscreenButton.setOnClickListener(new VaultClickListener(VideoPlayerActivity.this, 0));
            portraitButton.setOnClickListener(new PortraitClickListener(VideoPlayerActivity.this, 0));
            landscapeButton.setOnClickListener(new PlaybackClickListener(VideoPlayerActivity.this, 0));
            // The touch listener gets the gesture detector built above, so swipes and taps on the
            // video can reach GestureListener.
            playerView.setOnTouchListener(new GestureTouchListener(VideoPlayerActivity.this, gestureDetector));

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases whichever player the static field holds at this moment.
        if (player != null) {
            player.release();
        }
        // Static views are cleared only when they still belong to this activity's layout, so views
        // set up by a newer instance stay in place.
        if (playerView != null && playerView == findViewById(R.id.videoView)) {
            playerView = null;
            selectFavouriteIcon = null;
            selectedFavouriteIcon = null;
            miniPlayerIntroLayout = null;
        }
        isInForeground = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses whenever the activity loses focus; onRestart may start it again.
        if (player.isPlaying())
            player.pause();
        isInForeground = false;
    }


    @Override
    public void onStop() {
        super.onStop();
        isInForeground = false;
    }

    /**
     * Static nested class, so it reaches player, queue and the icons only through the static
     * fields.
     */
    public static class PlayerEventListener implements Player.EventListener {
        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            if (isInForeground) {
                // do nothing
            }
        }

        @Override
        public void onPlaybackStateChanged(int state) {
        }

        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {
            // Playlist edits are skipped; on any other item change it updates currentIndex and
            // resets the favourite icons to the unselected state.
            if (reason != Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED) {
                currentIndex = player.getCurrentWindowIndex();
                selectedFavouriteIcon.setVisibility(View.GONE);
                selectFavouriteIcon.setVisibility(View.VISIBLE);
                // Assumes queue is index-aligned with the player playlist.
                String path = queue.get(currentIndex);

                if (isInForeground) {
                }


            }
        }
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * seekToggle marks a horizontal gesture; direction marks a gesture that began in the right
         * half of the screen.
         */
        public boolean seekToggle, direction;
        public boolean scrollStarted;

        @Override
        public boolean onDown(MotionEvent e) {
            // Marks a new gesture, so the first onScroll picks the gesture's mode just once.
            scrollStarted = true;
            return super.onDown(e);
        }


        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            // A tap when controls are flagged visible hides the controller, but controlsVisible is
            // not cleared here.
            if (controlsVisible) {
                playerView.hideController();
            } else if (!controlsVisible) {
                playerView.showController();
                controlsVisible = true;
            }
            return true;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public boolean onScroll(MotionEvent downEvent, MotionEvent move, float distanceX, float distanceY) {
            // Differences are measured from the down point, not from the previous move, so they
            // hold the whole swipe so far.
            float mOldX = downEvent.getX(), mOldY = downEvent.getY();
            float diffY = (mOldY - move.getY());
            float diffX = (mOldX - move.getX());

            if (scrollStarted) {
                // On Scroll started
                seekToggle = (Math.abs(distanceX) >= Math.abs(distanceY));
                direction = (mOldX > screenWidth * 0.5f);
                scrollStarted = false;
            }
            if (seekToggle) {
                if (player.isPlaying()) {
                    // A rightward swipe makes diffX negative, so temp is a positive fraction of
                    // the view width.
                    float temp = -diffX / playerView.getWidth();
                    isSeeking = true;
                    // Seek through the current item
                    seekStartPosition = player.getCurrentPosition();
                    duration = player.getDuration();
                    seekWindowIndex = player.getCurrentWindowIndex();
                    // Example: width 1000 px, swipe right 250 px gives temp 0.25; at 60,000 ms of
                    // 600,000 ms, the cap is min(100000, 540000) = 100000, so the increase is
                    // 25,000 ms and the target is 85,000 ms.
                    long increase = (long) (temp * Math.min(100000, duration - seekStartPosition));
                    seekTarget = increase + seekStartPosition;
                    // Keeps the target within 0..duration; at the low end, increase becomes minus
                    // the start position, so the overlay shows the true backward jump.
                    if (seekTarget > duration) {
                        seekTarget = duration;
                    } else if (seekTarget <= 0) {
                        seekTarget = 0;
                        increase = -seekStartPosition;
                    }

                    // Whole seconds only, so a change under one second shows no overlay; with the
                    // example above the overlay reads "+25s", "01:25/" and "10:00".
                    int showDelta = (int) increase / 1000;
                    if (showDelta != 0) {
                        overlayHelper.findView(R.id.app_video_fastForward_box).show();
                        String text = showDelta > 0 ? ("+" + showDelta) : "" + showDelta;
                        overlayHelper.findView(R.id.app_video_fastForward).setText2(text + "s");
                        overlayHelper.findView(R.id.app_video_fastForward_target).setText2(formatTime(VideoPlayerActivity.this, seekTarget) + "/");
                        overlayHelper.findView(R.id.app_video_fastForward_all).setText2(formatTime(VideoPlayerActivity.this, duration));
                    }
                }
            } else {
                // An upward swipe makes diffY positive, which raises the value.
                float percent = diffY / playerView.getHeight();

                if (direction) {
                    if (savedVolume == -1) {
                        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        if (savedVolume < 0)
                            savedVolume = 0;
                    }
                    playerView.showController();
                    controlsVisible = false;
                    int max = maxVolume;
                    // Example: max 15, saved volume 5, swipe up 40% of the height gives 6 + 5 =
                    // 11, shown as 73%.
                    int volume = (int) (percent * max) + savedVolume;
                    if (volume > max) {
                        volume = max;
                    } else if (volume < 0) {
                        volume = 0;
                    }
                    //set volume
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    // Show volume overlay
                    int showVolume = (int) (volume * 1.0 / maxVolume * 100);
                    String text = showVolume + "%";
                    if (showVolume == 0)
                        text = "off";
                    // At 0% the label reads "off" and the volume-off icon is shown.
                    overlayHelper.findView(R.id.app_video_volume_icon).setImageResource2(showVolume == 0 ? R.drawable.volume_off : R.drawable.speaker_icon);
                    overlayHelper.findView(R.id.app_video_brightness_box).hide();
                    overlayHelper.findView(R.id.app_video_volume_box).show();
                    overlayHelper.findView(R.id.app_video_volume_box).show();
                    overlayHelper.findView(R.id.app_video_volume).show().setText2(text);
                } else {
                    // Window brightness is negative when no override is set and the system setting
                    // applies; such values, and zero, start from 0.5 instead.
                    if (savedBrightness < 0) {
                        savedBrightness = getWindow().getAttributes().screenBrightness;
                        if (savedBrightness <= 0.00f)
                            savedBrightness = 0.50f;
                        else if (savedBrightness < 0.01f)
                            savedBrightness = 0.01f;
                    }
                    float screenBright = savedBrightness;
                    overlayHelper.findView(R.id.app_video_brightness_box).show();
                    WindowManager.LayoutParams lpa = getWindow().getAttributes();
                    // Example: saved 0.5, swipe up 30% of the height gives 0.8, shown as "80%".
                    lpa.screenBrightness = savedBrightness + percent;

                    // Clamped to 0.01..1, so a swipe can never fully black out the screen.
                    if (lpa.screenBrightness > 1)
                        lpa.screenBrightness = 1f;
                    else if (lpa.screenBrightness < 0.01f)
                        lpa.screenBrightness = 0.01f;

                    overlayHelper.findView(R.id.app_video_brightness).setText2((int) (lpa.screenBrightness * 100) + "%");
                    VideoPlayerActivity.this.getWindow().setAttributes(lpa);
                }
            }


            // The base class result is returned; the volume and brightness changes have already
            // been applied.
            return super.onScroll(downEvent, move, distanceX, distanceY);
        }
    }
}
