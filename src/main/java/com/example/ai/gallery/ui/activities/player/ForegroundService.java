/*
 * Plays a list of video paths in a floating, draggable overlay window while running as a
 * foreground media-playback service with a notification. onCreate inflates the overlay, wires its
 * buttons and drag handling, and adds the window; onStartCommand then reads the launching intent's
 * extras, enters the foreground and calls startPlayback. The player, its view, the context, the
 * playlist and the current index are static so that startPlayback and PlaybackEventListener can
 * reach them. As a result, startPlayback relies on onCreate having set context and playerView
 * first. onDestroy removes the overlay and releases the player.
 */
package com.example.ai.gallery.ui.activities.player;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.ai.gallery.photos.image.R;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import app.gallery.adapter2.ActionClickListener2;

import java.util.ArrayList;
import java.util.List;

import app.gallery.photos.FolderActionClickListener;

public class ForegroundService extends Service {

    public boolean keepAlive = true;
    public List<String> pathList;
    public int currentPosition;
    public static final int defaultValue = 0;
    public static Context context;
    public static SimpleExoPlayer exoPlayer;
    public static PlayerView playerView;
    public WindowManager windowManager;
    public View floatingView;
    public static List<String> playlist = new ArrayList<>();
    public WindowManager.LayoutParams params;
    public ImageView close ,fullScreenBtn;
    /**
     * Index of the playing item in playlist, set from the start extra and then kept in step by
     * PlaybackEventListener.
     */
    public static int currentIndex=0;
    public LinearLayout rootLayout;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate() {
        super.onCreate();
        context = VideoPlayerActivity.appContext;
        // Only this assignment takes effect, so the static context is the service itself.
        context = this;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission or the addView at the
        // end of onCreate fails; FLAG_NOT_FOCUSABLE leaves key input to the windows beneath.
        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        floatingView = li.inflate(R.layout.floating_video, null,false);
        // With centered gravity, x and y are offsets from the screen center, so (0, 0) opens the
        // window in the middle.
        params.gravity= Gravity.CENTER;
        params.x = 0;
        params.y = 0;
        params.setTitle("Load Average");
        WindowManager wm = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        playerView = floatingView.findViewById(R.id.videoView);
        close = floatingView.findViewById(R.id.close);
        close.setImageDrawable(getResources().getDrawable(R.drawable.close_icon));
        close.bringToFront();
        fullScreenBtn = floatingView.findViewById(R.id.fullscreen);
        fullScreenBtn.setImageDrawable(getResources().getDrawable(R.drawable.fullscreen_icon));
        fullScreenBtn.bringToFront();
        rootLayout=floatingView.findViewById(R.id.rootLayout);
        // startPlayback releases this player and builds a new one, so the instance used for
        // playback is created there.
        exoPlayer = new SimpleExoPlayer.Builder(context).build();
        fullScreenBtn.setOnClickListener(new ActionClickListener2(this, 2));

        close.setOnClickListener(new FolderActionClickListener(this, 1));

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        playerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Dragging the video moves the whole overlay window, while a tap without movement toggles
        // the playback controls.
        playerView.setOnTouchListener(new View.OnTouchListener() {
            public int initialX, initialY;
            public float initialTouchX, initialTouchY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Raw screen coordinates are used because the view moves with the window, so
                    // view-local coordinates would shift during the drag.
                    case MotionEvent.ACTION_DOWN:
                        initialX = params.x;
                        initialY = params.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        // Return true to indicate that we are handling the touch event
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // The window follows the finger's total travel since the press: starting
                        // at (0, 0) with a press at raw (100, 200), a move to (130, 180) gives x =
                        // 30, y = -20.
                        params.x = initialX + (int) (event.getRawX() - initialTouchX);
                        params.y = initialY + (int) (event.getRawY() - initialTouchY);
                        windowManager.updateViewLayout(floatingView, params);
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Toggle the player controls on release, unless the finger was dragged
                        int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                        if (Math.abs(event.getRawX() - initialTouchX) <= slop
                                && Math.abs(event.getRawY() - initialTouchY) <= slop) {
                            if (playerView.isControllerVisible()) {
                                playerView.hideController();
                            } else {
                                playerView.showController();
                            }
                        }
                        return true;
                }
                return false;
            }
        });
        wm.addView(floatingView, params);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // pathList is required, since startPlayback copies it; position indexes that list and
        // currentPosition is milliseconds into that item.
        pathList = intent.getStringArrayListExtra("pathList");
        currentIndex = intent.getIntExtra("position", 0);
        // toIntExact throws ArithmeticException for offsets beyond Integer.MAX_VALUE ms, about
        // 24.8 days.
        currentPosition = Math.toIntExact(intent.getLongExtra("currentPosition", 0L));
        int listStatus = intent.getIntExtra("listingStatus", 0);
        MediaController mediaController = new MediaController(this);

        String CHANNEL_ID = "ForegroundServiceChannel";
        NotificationChannel serviceChannel = new NotificationChannel(
                CHANNEL_ID,
                "Foreground Service Channel",
                NotificationManager.IMPORTANCE_DEFAULT
        );

        // Creating a channel whose ID already exists does not add a duplicate, so this can repeat
        // on every start.
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(serviceChannel);

        Intent notificationIntent = new Intent(this, VideoPlayerActivity.class);
        // Both branches are immutable; below Android 12 FLAG_ONE_SHOT also limits the
        // notification's tap to opening the activity once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, notificationIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Video player")
                .setContentText("Video playing Over Apps")
                .setSmallIcon(R.drawable.exo_notification_small_icon)
                .setContentIntent(pendingIntent);

        Notification notification = notificationBuilder.build();

        // Android 14 (API level 34) and higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Android 14 requires a foreground service type matching the manifest declaration, and
            // the ID passed to startForeground must be non-zero.
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            // For earlier versions
            startForeground(1, notification);
        }

        startPlayback(pathList, currentIndex, currentPosition);
        // The listener is added after startPlayback because that call replaces exoPlayer; when the
        // starting entry is null the player stays null and no listener is added.
        if (exoPlayer != null) {
            exoPlayer.addListener(new PlaybackEventListener());
        }
        return START_NOT_STICKY;
    }

    /**
     * Replaces the shared playlist and player and starts at item startIndex, startPositionMs
     * milliseconds in; startIndex must be within videoUrls.
     */
    public static void startPlayback(List<String> videoUrls, int startIndex, int startPositionMs) {
        playlist.clear();
        playlist.addAll(videoUrls);
        currentIndex = startIndex;
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
        // A null starting entry leaves exoPlayer null, and nothing plays.
        if (videoUrls.get(startIndex) != null) {
            exoPlayer = new SimpleExoPlayer.Builder(context).build();
            for (int i=0; i<videoUrls.size(); i++){
                MediaItem mediaItem;
                // A null entry is filled with the next entry's path and a trailing null is
                // skipped: [a, null, b] queues a, b, b while [a, null] queues only a.
                if (videoUrls.get(i) != null) {
                    mediaItem = MediaItem.fromUri(Uri.parse(Uri.encode(videoUrls.get(i))));
                } else if (i+1 < videoUrls.size()){
                    mediaItem = MediaItem.fromUri(Uri.parse(Uri.encode(videoUrls.get(i+1))));
                } else {
                    continue;
                }
                exoPlayer.addMediaItem(mediaItem);
            }

            playerView.setPlayer(exoPlayer);
            // Seeking before prepare sets where loading begins, so playback opens at the requested
            // item and offset.
            exoPlayer.seekTo(startIndex, startPositionMs);
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.prepare();
            exoPlayer.play();
        }
    }

    public static class PlaybackEventListener implements Player.EventListener {
        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) {
        }
        @Override
        public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
            // Transitions caused by playlist edits, such as the items added in startPlayback, are
            // ignored; auto-advance, seeks and repeats update currentIndex from the player.
            if(reason != Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED){
                currentIndex = exoPlayer.getCurrentWindowIndex();
                String url = playlist.get(currentIndex);
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (floatingView != null) {
            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            windowManager.removeView(floatingView);
            floatingView = null;
            Intent service = new Intent(this, ForegroundService.class);
            stopService(service);
        }

        // Nulling the static field after release lets startPlayback and onStartCommand see that no
        // player exists.
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }

    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Only the flag changes here; this method stops neither the service nor playback.
        keepAlive = false;
    }

}
