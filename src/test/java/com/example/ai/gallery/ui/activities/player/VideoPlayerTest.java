package com.example.ai.gallery.ui.activities.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.MainApplication;
import com.example.ai.gallery.stubs.MediaStoreProvider;
import com.example.ai.gallery.ui.activities.photos.PreviewActivity;
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecyclePreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.drive.model.GalleryModel;

/** The video player opened from the media viewer, and the floating mini player. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    private Application app;
    private String clip1;
    private String clip2;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MediaStoreProvider.register(app);
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        clip1 = copyMedia("clip1.mp4", movies);
        clip2 = copyMedia("clip2.mp4", movies);
    }

    @After
    public void tearDown() {
        ShadowSettings.setCanDrawOverlays(false);
        VideoPlayerActivity.isInForeground = false;
    }

    /** Copies a test clip from src/test/resources/media into dir; returns its path. */
    static String copyMedia(String name, File dir) throws Exception {
        dir.mkdirs();
        File out = new File(dir, name);
        try (InputStream in = VideoPlayerTest.class.getResourceAsStream("/media/" + name)) {
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return out.getAbsolutePath();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent the player's callers send (flag 4): the list, the tapped index and position. */
    private Intent playIntent(int index, int position) {
        return new Intent(app, VideoPlayerActivity.class)
                .putExtra("flag", 4)
                .putStringArrayListExtra("videoList", new ArrayList<>(Arrays.asList(clip1, clip2)))
                .putExtra("position", index)
                .putExtra("currentPosition", position);
    }

    @Test
    public void mediaViewerVideoBadgeOpensThePlayerOnTheShownVideo() {
        MainApplication application = (MainApplication) app;
        application.mediaList.clear();
        for (String path : new String[]{clip1, clip2}) {
            GalleryModel model = new GalleryModel();
            model.path = path;
            model.title = new File(path).getName();
            model.mimeType = "video/mp4";
            application.mediaList.add(model);
        }
        Intent open = new Intent(app, PreviewActivity.class).putExtra("position", 1);
        try (ActivityController<PreviewActivity> c = Robolectric.buildActivity(PreviewActivity.class, open).setup()) {
            idle();
            ViewPager pager = c.get().binding.viewPager;
            assertEquals(1, pager.getCurrentItem());
            // the badge reads the page the pager shows
            View badge = pager.getChildAt(0).findViewById(R.id.videoIcon);
            assertEquals(View.VISIBLE, badge.getVisibility());
            badge.performClick();

            Intent play = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
            assertEquals(4, play.getIntExtra("flag", 0));
            assertEquals(Arrays.asList(clip2), play.getStringArrayListExtra("videoList"));
            assertEquals(0, play.getIntExtra("position", -1));
        }
    }

    @Test
    public void recycleBinPreviewTapOpensThePlayerOnTheShownVideo() throws Exception {
        MainApplication application = (MainApplication) app;
        application.mediaList.clear();
        for (String path : new String[]{clip1, clip2}) {
            GalleryModel model = new GalleryModel();
            model.path = path;
            model.title = new File(path).getName();
            application.mediaList.add(model);
        }
        Intent open = new Intent(app, RecyclePreviewActivity.class).putExtra("position", 1);
        try (ActivityController<RecyclePreviewActivity> c = Robolectric.buildActivity(RecyclePreviewActivity.class, open).setup()) {
            RecyclePreviewActivity activity = c.get();
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            idle();
            RecyclerView pages = (RecyclerView) activity.viewPager.getChildAt(0);
            View image = pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView);
            long t = SystemClock.uptimeMillis();
            image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
            // a single tap is confirmed once the double-tap time has passed
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

            Intent play = shadowOf(activity).getNextStartedActivity();
            assertNotNull("the tap opened nothing", play);
            assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
            assertEquals(4, play.getIntExtra("flag", 0));
            assertEquals(Arrays.asList(clip2), play.getStringArrayListExtra("videoList"));
        }
    }

    @Test
    public void playerOpensAtTheTappedItemAndMovesToTheNext() {
        try (ActivityController<VideoPlayerActivity> c = Robolectric.buildActivity(VideoPlayerActivity.class, playIntent(0, 0)).setup()) {
            idle();
            assertEquals(2, VideoPlayerActivity.player.getMediaItemCount());
            assertEquals(0, VideoPlayerActivity.player.getCurrentWindowIndex());
            assertEquals(Arrays.asList(clip1, clip2), VideoPlayerActivity.queue);
            assertTrue(VideoPlayerActivity.player.getPlayWhenReady());

            VideoPlayerActivity.playerView.showController();
            View next = VideoPlayerActivity.playerView.findViewById(R.id.exo_next);
            assertTrue(next.isEnabled());
            next.performClick();
            idle();
            assertEquals(1, VideoPlayerActivity.player.getCurrentWindowIndex());
            assertEquals(1, VideoPlayerActivity.currentIndex);

            View previous = VideoPlayerActivity.playerView.findViewById(R.id.exo_prev);
            previous.performClick();
            idle();
            assertEquals(0, VideoPlayerActivity.currentIndex);
        }
    }

    @Test
    public void listEndingInANullEntryStillPlaysTheOthers() {
        Intent intent = playIntent(0, 0).putStringArrayListExtra("videoList", new ArrayList<>(Arrays.asList(clip1, null)));
        try (ActivityController<VideoPlayerActivity> c = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup()) {
            idle();
            assertFalse(c.get().isFinishing());
            assertEquals(1, VideoPlayerActivity.player.getMediaItemCount());
            assertEquals(Arrays.asList(clip1), VideoPlayerActivity.queue);
            assertTrue(VideoPlayerActivity.player.getPlayWhenReady());
        }
    }

    private static long playbackThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.isAlive() && t.getName().equals("ExoPlayer:Playback")).count();
    }

    @Test
    public void closingThePlayerLeavesNoPlaybackThreadBehind() throws Exception {
        long before = playbackThreads();
        Robolectric.buildActivity(VideoPlayerActivity.class, playIntent(0, 0)).setup().pause().stop().destroy();
        for (int i = 0; i < 40 && playbackThreads() > before; i++) {
            Thread.sleep(50);
        }
        assertEquals(before, playbackThreads());
    }

    @Test
    public void controllerShowsTheFirstRunHintAndOrientationButtonsSwap() {
        try (ActivityController<VideoPlayerActivity> c = Robolectric.buildActivity(VideoPlayerActivity.class, playIntent(1, 0)).setup()) {
            VideoPlayerActivity activity = c.get();
            idle();
            VideoPlayerActivity.playerView.hideController();
            VideoPlayerActivity.playerView.showController();
            assertTrue(activity.controlsVisible);
            assertEquals(View.VISIBLE, activity.miniPlayerLayout.getVisibility());
            assertEquals(View.VISIBLE, VideoPlayerActivity.miniPlayerIntroLayout.getVisibility());
            VideoPlayerActivity.playerView.hideController();
            assertFalse(activity.controlsVisible);
            assertEquals(View.GONE, activity.miniPlayerLayout.getVisibility());
            assertEquals(View.GONE, VideoPlayerActivity.miniPlayerIntroLayout.getVisibility());

            // the hint is shown until the mini player has been used once
            app.getSharedPreferences("MY_PREFS", 0).edit().putString("introStatus", "1").commit();
            VideoPlayerActivity.playerView.showController();
            assertEquals(View.GONE, VideoPlayerActivity.miniPlayerIntroLayout.getVisibility());

            activity.landscapeButton.performClick();
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
            assertEquals(View.VISIBLE, activity.portraitButton.getVisibility());
            assertEquals(View.GONE, activity.landscapeButton.getVisibility());
            activity.portraitButton.performClick();
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
            assertEquals(View.VISIBLE, activity.landscapeButton.getVisibility());
        }
    }

    @Test
    public void verticalDragOnTheRightHalfSetsTheVolumeAndShowsIt() {
        try (ActivityController<VideoPlayerActivity> c = Robolectric.buildActivity(VideoPlayerActivity.class, playIntent(0, 0)).setup()) {
            VideoPlayerActivity activity = c.get();
            idle();
            View view = VideoPlayerActivity.playerView;
            ((ViewGroup) view.getParent()).measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            ((ViewGroup) view.getParent()).layout(0, 0, 1000, 1000);
            activity.screenWidth = 1000;
            activity.audioManager.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 0, 0);
            // drag up by half the view's height on the right half
            float x = 900;
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 800, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 700, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, 300, 0));

            int expected = activity.maxVolume / 2;
            assertEquals(expected, activity.audioManager.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.app_video_volume_box).getVisibility());
            assertEquals((int) (expected * 1.0 / activity.maxVolume * 100) + "%",
                    ((android.widget.TextView) activity.findViewById(R.id.app_video_volume)).getText().toString());
            // lifting the finger closes the overlay
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, 300, 0));
            assertEquals(View.GONE, activity.findViewById(R.id.app_video_volume_box).getVisibility());
            assertEquals(-1, activity.savedVolume);

            // on the left half the same gesture sets the window brightness from 50%
            t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 800, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 700, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, 550, 0));
            assertEquals(0.75f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.app_video_brightness_box).getVisibility());
            assertEquals("75%", ((android.widget.TextView) activity.findViewById(R.id.app_video_brightness)).getText().toString());
        }
    }

    @Test
    public void miniPlayerTakesOverTheQueueAndFullScreenReturnsAtTheSameItem() {
        ShadowSettings.setCanDrawOverlays(true);
        Intent serviceIntent;
        {
            ActivityController<VideoPlayerActivity> c = Robolectric.buildActivity(VideoPlayerActivity.class, playIntent(1, 0)).setup();
            idle();
            c.get().findViewById(R.id.miniPlayer).performClick();
            serviceIntent = shadowOf(app).getNextStartedService();
            assertNotNull("the mini player started no service", serviceIntent);
            assertEquals(ForegroundService.class.getName(), serviceIntent.getComponent().getClassName());
            assertEquals(Arrays.asList(clip1, clip2), serviceIntent.getStringArrayListExtra("pathList"));
            assertEquals(1, serviceIntent.getIntExtra("position", -1));
            assertEquals("1", app.getSharedPreferences("MY_PREFS", 0).getString("introStatus", null));
            assertTrue(c.get().isFinishing());
            c.pause().stop().destroy();
        }
        assertFalse(VideoPlayerActivity.isInForeground);

        // the player here never starts playing (so it hands over 0 ms); a playing one hands its position
        serviceIntent.putExtra("currentPosition", 700L);
        ServiceController<ForegroundService> sc = Robolectric.buildService(ForegroundService.class, serviceIntent).create().startCommand(0, 1);
        ForegroundService service = sc.get();
        idle();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertEquals(2, ForegroundService.exoPlayer.getMediaItemCount());
        assertEquals(1, ForegroundService.exoPlayer.getCurrentWindowIndex());
        long servicePosition = ForegroundService.exoPlayer.getCurrentPosition();
        assertTrue("service starts at " + servicePosition, servicePosition >= 700 && servicePosition < 1000);
        assertEquals(Arrays.asList(clip1, clip2), ForegroundService.playlist);

        service.fullScreenBtn.performClick();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertNotNull("full screen opened nothing", back);
        assertEquals(VideoPlayerActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(4, back.getIntExtra("flag", 0));
        assertEquals(Arrays.asList(clip1, clip2), back.getStringArrayListExtra("videoList"));
        assertEquals(1, back.getIntExtra("position", -1));
        int backPosition = back.getIntExtra("currentPosition", -1);
        assertTrue("hands back " + backPosition, backPosition >= servicePosition && backPosition < 1000);
        // the overlay is gone and the service asked to stop
        assertNull(service.floatingView);
        assertNull(ForegroundService.exoPlayer);

        try (ActivityController<VideoPlayerActivity> c = Robolectric.buildActivity(VideoPlayerActivity.class, back).setup()) {
            idle();
            assertEquals(1, VideoPlayerActivity.player.getCurrentWindowIndex());
            assertTrue(VideoPlayerActivity.player.getCurrentPosition() >= backPosition);
            assertEquals(2, VideoPlayerActivity.player.getMediaItemCount());
        }
    }

    @Test
    public void videoPickedInTheViewerWhileTheMiniPlayerRunsIsTheOneFullScreenReturnsTo() {
        Intent serviceIntent = new Intent(app, ForegroundService.class)
                .putStringArrayListExtra("pathList", new ArrayList<>(Arrays.asList(clip1, clip2)))
                .putExtra("position", 1)
                .putExtra("currentPosition", 0L);
        ForegroundService service = Robolectric.buildService(ForegroundService.class, serviceIntent).create().startCommand(0, 1).get();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, ForegroundService.class);
        running.foreground = true;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Arrays.asList(running));
        idle();

        MainApplication application = (MainApplication) app;
        application.mediaList.clear();
        GalleryModel model = new GalleryModel();
        model.path = clip1;
        model.title = "clip1.mp4";
        model.mimeType = "video/mp4";
        application.mediaList.add(model);
        try (ActivityController<PreviewActivity> c = Robolectric.buildActivity(PreviewActivity.class,
                new Intent(app, PreviewActivity.class).putExtra("position", 0)).setup()) {
            idle();
            c.get().binding.viewPager.getChildAt(0).findViewById(R.id.videoIcon).performClick();
            // the running mini player takes the video instead of a new player screen
            assertNull(shadowOf(c.get()).getNextStartedActivity());
        }
        assertEquals(Arrays.asList(clip1), ForegroundService.playlist);

        service.fullScreenBtn.performClick();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(Arrays.asList(clip1), back.getStringArrayListExtra("videoList"));
        assertEquals(0, back.getIntExtra("position", -1));
    }

    @Test
    public void leavingTheAppMidPlaybackHandsTheVideoToTheMiniPlayer() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<VideoPlayerActivity> c = Robolectric.buildActivity(VideoPlayerActivity.class, playIntent(1, 0)).setup();
        for (int i = 0; i < 100 && !VideoPlayerActivity.player.isPlaying(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue("the video never played", VideoPlayerActivity.player.isPlaying());
        c.userLeaving();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("leaving started no mini player", started);
        assertEquals(Arrays.asList(clip1, clip2), started.getStringArrayListExtra("pathList"));
        assertEquals(1, started.getIntExtra("position", -1));
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
    }

    @Test
    public void miniPlayerCloseButtonRemovesTheOverlayAndStopsTheService() {
        Intent serviceIntent = new Intent(app, ForegroundService.class)
                .putStringArrayListExtra("pathList", new ArrayList<>(Arrays.asList(clip1, clip2)))
                .putExtra("position", 0)
                .putExtra("currentPosition", 0L);
        ForegroundService service = Robolectric.buildService(ForegroundService.class, serviceIntent).create().startCommand(0, 1).get();
        idle();
        service.close.performClick();
        assertNull(service.floatingView);
        assertNull(ForegroundService.exoPlayer);
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertNotNull("the close button stopped nothing", stopped);
        assertEquals(ForegroundService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void miniPlayerStartedOnANullEntryKeepsRunningAndCloses() {
        Intent serviceIntent = new Intent(app, ForegroundService.class)
                .putStringArrayListExtra("pathList", new ArrayList<>(Arrays.asList(null, clip2)))
                .putExtra("position", 0)
                .putExtra("currentPosition", 0L);
        ForegroundService service = Robolectric.buildService(ForegroundService.class, serviceIntent).create().startCommand(0, 1).get();
        idle();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        service.close.performClick();
        assertNull(service.floatingView);
        assertNotNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void missingOverlayPermissionOpensThePermissionScreenNotTheService() {
        ShadowSettings.setCanDrawOverlays(false);
        try (ActivityController<VideoPlayerActivity> c = Robolectric.buildActivity(VideoPlayerActivity.class, playIntent(1, 0)).setup()) {
            VideoPlayerActivity activity = c.get();
            idle();
            activity.miniPlayerButton.performClick();
            ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
            assertNotNull("no permission screen", request);
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
            assertEquals("package:" + app.getPackageName(), request.intent.getDataString());
            assertEquals(12345, request.requestCode);
            assertNull(shadowOf(app).getNextStartedService());
            assertFalse(activity.isFinishing());

            // back from the settings screen still without the permission: a hint, no service
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
            assertEquals("Please Allow App Overlay From settings Or click again", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(app).getNextStartedService());

            // granted there: the service takes over the queue at the same item
            ShadowSettings.setCanDrawOverlays(true);
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
            Intent started = shadowOf(app).getNextStartedService();
            assertNotNull(started);
            assertEquals(1, started.getIntExtra("position", -1));
            assertTrue(activity.isFinishing());
        }
    }
}
