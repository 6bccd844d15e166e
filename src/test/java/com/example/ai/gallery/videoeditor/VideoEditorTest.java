package com.example.ai.gallery.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.MainApplication;
import com.example.ai.gallery.stubs.MediaStoreProvider;
import com.example.ai.gallery.ui.activities.photos.PreviewActivity;
import com.example.ai.gallery.videoeditor.ui.SaveVideoFileActivity;
import com.example.ai.gallery.videoeditor.ui.VideoEditorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.dialogs.LoadingDialog;
import app.drive.model.GalleryModel;
import app.effects.VideoEffect;
import app.musicdialog.AddMusicDialogFragment;
import app.video.filter.VideoEffectsFragment;

/** The video editor opened from the media viewer, its filters and its music merge. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditorTest {

    private Application app;
    private String video;
    private String audio;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MediaStoreProvider.register(app);
        video = copyMedia("clip1.mp4", new File(Environment.getExternalStorageDirectory(), "Movies"));
        audio = copyMedia("tone.m4a", new File(Environment.getExternalStorageDirectory(), "Music"));
    }

    static String copyMedia(String name, File dir) throws Exception {
        dir.mkdirs();
        File out = new File(dir, name);
        try (InputStream in = VideoEditorTest.class.getResourceAsStream("/media/" + name)) {
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return out.getAbsolutePath();
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    private static void idleUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** A subscribed user: no interstitial before the save screen. */
    private void subscribe() {
        app.getSharedPreferences("AI_GALLERY_PREF", 0).edit().putBoolean("IS_SUBSCRIBED", true).commit();
    }

    private ActivityController<VideoEditorActivity> openEditor() {
        Intent intent = new Intent(app, VideoEditorActivity.class).putExtra("path", video);
        ActivityController<VideoEditorActivity> c = Robolectric.buildActivity(VideoEditorActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /** Lists the codec types (video, audio) of the streams in a file, through ffprobe. */
    private static List<String> streams(String path) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type",
                "-of", "csv=p=0", path).redirectErrorStream(true).start();
        List<String> types = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                types.add(line.trim());
            }
        }
        p.waitFor();
        return types;
    }

    @Test
    public void editFromTheMediaViewerOpensTheEditorOnTheVideo() {
        MainApplication application = (MainApplication) app;
        application.mediaList.clear();
        GalleryModel model = new GalleryModel();
        model.path = video;
        model.title = "clip1.mp4";
        model.mimeType = "video/mp4";
        application.mediaList.add(model);
        Intent edit;
        try (ActivityController<PreviewActivity> c = Robolectric.buildActivity(PreviewActivity.class,
                new Intent(app, PreviewActivity.class).putExtra("position", 0)).setup()) {
            c.get().findViewById(R.id.edit).performClick();
            edit = shadowOf(c.get()).getNextStartedActivity();

            // a video the platform cannot read does not reach the editor
            ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(video), new IllegalArgumentException());
            c.get().findViewById(R.id.edit).performClick();
            assertEquals("Corrupt file found!", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(c.get()).getNextStartedActivity());
        }
        assertNotNull("Edit opened nothing", edit);
        assertEquals(VideoEditorActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(video, edit.getStringExtra("path"));

        try (ActivityController<VideoEditorActivity> c = Robolectric.buildActivity(VideoEditorActivity.class, edit).setup()) {
            VideoEditorActivity editor = c.get();
            assertEquals(editor.getString(R.string.edit_video), editor.binding.toolbarBinding.title.getText().toString());
            assertEquals(1, editor.player.getMediaItemCount());
            assertEquals(Uri.parse(video), editor.player.getCurrentMediaItem().playbackProperties.uri);
            assertTrue(editor.binding.playerView.getPlayer() == editor.player);
            assertEquals(View.VISIBLE, editor.binding.filtersLayout.getVisibility());
            assertEquals(View.VISIBLE, editor.binding.addMusicLayout.getVisibility());
        }
    }

    /** A device without EGL: the filtered export cannot be set up, so the tracks are copied. */
    @Implements(EGL14.class)
    public static class ShadowNoEgl {
        @Implementation
        protected static EGLDisplay eglGetDisplay(int displayId) {
            return EGL14.EGL_NO_DISPLAY;
        }
    }

    @Test
    @Config(shadows = ShadowNoEgl.class)
    public void pickedEffectGoesToTheViewAndExportOpensTheSaveScreen() throws Exception {
        // Robolectric's MediaExtractor reads no MP4: it is told the clip's video track
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 64, 48);
        format.setLong(MediaFormat.KEY_DURATION, 1_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video), format, Files.readAllBytes(new File(video).toPath()));
        ActivityController<VideoEditorActivity> c = openEditor();
        VideoEditorActivity editor = c.get();
        editor.binding.filtersLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VideoEffectsFragment effects = (VideoEffectsFragment) editor.getSupportFragmentManager().findFragmentByTag("video effects dialog");
        assertNotNull("no effects dialog", effects);
        assertEquals(video, effects.getMediaUri());
        assertNotNull(effects.getGlView());
        assertTrue(effects.getGlView().player == effects.getPlayer());

        RecyclerView list = effects.recyclerView;
        int gray = VideoEffect.GRAY_SCALE.ordinal();
        list.scrollToPosition(gray);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.findViewHolderForAdapterPosition(gray).itemView.findViewById(R.id.icon).performClick();
        String grayShader = VideoEffect.createFilter(VideoEffect.GRAY_SCALE, editor).fragmentShader;
        assertEquals(grayShader, effects.getCurrentFilter().fragmentShader);
        idleUntil("the GL view did not take the effect",
                () -> effects.getGlView().renderer.filter == effects.getCurrentFilter());

        effects.startCodecButton.performClick();
        assertFalse(effects.startCodecButton.isEnabled());
        assertEquals(View.VISIBLE, effects.progressLayout.getVisibility());
        idleUntil("the export did not end", () -> !effects.isAdded());
        assertEquals("100%", effects.progressText.getText().toString());
        // not subscribed: the loading dialog waits for the interstitial (16 s at most) first
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent saved = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveVideoFileActivity.class.getName(), saved.getComponent().getClassName());
        String out = saved.getStringExtra("videourl");
        assertEquals(effects.outputPath, out);
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath(),
                new File(out).getParent());
        assertTrue(out.endsWith("filter_apply.mp4"));
        assertTrue("no exported file", new File(out).length() > 0);
        assertEquals(out, editor.videoPath);

        try (ActivityController<SaveVideoFileActivity> s = Robolectric.buildActivity(SaveVideoFileActivity.class, saved).setup()) {
            assertEquals(new File(out).getName(), s.get().nameView.getText().toString());
        }
        c.close();
    }

    @Test
    public void exportThatFailsShowsTheFailureAndKeepsTheEffectsDialog() throws Exception {
        // no track is registered with Robolectric's MediaExtractor: the clip cannot be read
        ActivityController<VideoEditorActivity> c = openEditor();
        VideoEditorActivity editor = c.get();
        editor.binding.filtersLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VideoEffectsFragment effects = (VideoEffectsFragment) editor.getSupportFragmentManager().findFragmentByTag("video effects dialog");
        effects.startCodecButton.performClick();
        idleUntil("no failure shown", () -> "Failed to apply filter".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, effects.progressLayout.getVisibility());
        assertTrue(effects.isCancelable());
        assertTrue(effects.isAdded());
        assertFalse("a failed export left a file", new File(effects.outputPath).exists());
        assertNull(shadowOf(editor).getNextStartedActivity());
        c.close();
    }

    @Test
    public void filteredExportWhoseFramesNeverArriveShowsTheFailure() throws Exception {
        // codecs and EGL are set up, but Robolectric's decoder draws no frame into the GL texture
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 64, 48);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video), format, Files.readAllBytes(new File(video).toPath()));
        ActivityController<VideoEditorActivity> c = openEditor();
        VideoEditorActivity editor = c.get();
        editor.binding.filtersLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VideoEffectsFragment effects = (VideoEffectsFragment) editor.getSupportFragmentManager().findFragmentByTag("video effects dialog");
        effects.startCodecButton.performClick();
        idleUntil("no failure shown", () -> "Failed to apply filter".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(effects.isAdded());
        assertFalse("a failed export left a file", new File(effects.outputPath).exists());
        assertNull(shadowOf(editor).getNextStartedActivity());
        c.close();
    }

    /** A single tap, confirmed once the double-tap time has passed. */
    private static void tap(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Opens the music dialog and picks the audio file through its launcher. */
    private AddMusicDialogFragment pickMusic(VideoEditorActivity editor, String audioPath) {
        editor.binding.addMusicLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddMusicDialogFragment music = (AddMusicDialogFragment) editor.getSupportFragmentManager().findFragmentByTag("Music Dialog");
        assertNotNull("no music dialog", music);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioPath), new ShadowMediaPlayer.MediaInfo(2000, 0));
        music.dialogBinding.skipButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertNotNull("no audio picker", pick);
        assertEquals("audio/*", pick.intent.getType());
        assertEquals(pick.intent, shadowOf(editor).getNextStartedActivity());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(audioPath))));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(audioPath, music.audioSource);
        assertEquals(View.VISIBLE, music.dialogBinding.titleText.getVisibility());
        return music;
    }

    @Test
    public void addedMusicIsMergedIntoAnMp4WithBothStreams() throws Exception {
        subscribe();
        ActivityController<VideoEditorActivity> c = openEditor();
        VideoEditorActivity editor = c.get();
        AddMusicDialogFragment music = pickMusic(editor, audio);

        // a tap plays the muted video with the picked audio; another pauses both
        assertEquals(0f, music.player.getVolume(), 0f);
        tap(music.dialogBinding.playerView);
        assertTrue(music.player.getPlayWhenReady());
        assertTrue(music.mediaPlayer.isPlaying());
        tap(music.dialogBinding.playerView);
        assertFalse(music.player.getPlayWhenReady());
        assertFalse(music.mediaPlayer.isPlaying());

        music.dialogBinding.titleText.performClick();
        assertEquals(View.VISIBLE, music.dialogBinding.controlsLayout.getVisibility());
        assertFalse(music.dialogBinding.titleText.isEnabled());
        idleUntil("the merge did not open the save screen",
                () -> shadowOf(editor).peekNextStartedActivity() != null);
        assertEquals("100%", music.dialogBinding.infoText.getText().toString());
        assertEquals(100, music.dialogBinding.progressBar.getProgress());

        Intent saved = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveVideoFileActivity.class.getName(), saved.getComponent().getClassName());
        File out = new File(saved.getStringExtra("videourl"));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AiGallery/Music Videos"),
                out.getParentFile());
        assertTrue(out.getName().matches("video_\\d+\\.mp4"));
        assertEquals(List.of("video", "audio"), streams(out.getPath()));
        assertEquals("Music change Successfully", ShadowToast.getTextOfLatestToast());

        // the save screen previews it: play hides the status after 2 s, pause shows it again
        try (ActivityController<SaveVideoFileActivity> s = Robolectric.buildActivity(SaveVideoFileActivity.class, saved).setup()) {
            SaveVideoFileActivity preview = s.get();
            assertEquals(out.getName(), preview.nameView.getText().toString());
            preview.playPauseButton.performClick();
            assertTrue(preview.videoView.isPlaying());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(View.GONE, preview.playingStatusLayout.getVisibility());
            preview.playPauseButton.performClick();
            assertFalse(preview.videoView.isPlaying());
            assertEquals(View.VISIBLE, preview.playingStatusLayout.getVisibility());
        }
        c.close();
    }

    @Test
    public void musicPickWithoutAUsableFileKeepsSaveHidden() {
        ActivityController<VideoEditorActivity> c = openEditor();
        VideoEditorActivity editor = c.get();
        editor.binding.addMusicLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddMusicDialogFragment music = (AddMusicDialogFragment) editor.getSupportFragmentManager().findFragmentByTag("Music Dialog");
        assertEquals(View.GONE, music.dialogBinding.titleText.getVisibility());

        music.dialogBinding.skipButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals("No audio file selected!", ShadowToast.getTextOfLatestToast());

        music.dialogBinding.skipButton.performClick();
        pick = shadowOf(editor).getNextStartedActivityForResult();
        File missing = new File(Environment.getExternalStorageDirectory(), "Music/gone.m4a");
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(missing)));
        assertEquals("Invalid audio file!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, music.dialogBinding.titleText.getVisibility());
        c.close();
    }

    @Test
    public void mergeThatFfmpegRefusesShowsTheFailureAndKeepsTheDialog() throws Exception {
        subscribe();
        File bad = new File(Environment.getExternalStorageDirectory(), "Music/broken.m4a");
        try (FileWriter w = new FileWriter(bad)) {
            w.write("not audio");
        }
        ActivityController<VideoEditorActivity> c = openEditor();
        VideoEditorActivity editor = c.get();
        AddMusicDialogFragment music = pickMusic(editor, bad.getPath());

        music.dialogBinding.titleText.performClick();
        idleUntil("no failure shown", () -> "Failed to add music".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, music.dialogBinding.controlsLayout.getVisibility());
        assertEquals(View.VISIBLE, music.dialogBinding.titleText.getVisibility());
        assertTrue(music.dialogBinding.titleText.isEnabled());
        assertTrue(music.isCancelable());
        assertTrue(music.isAdded());
        assertNull(shadowOf(editor).getNextStartedActivity());
        c.close();
    }
}
