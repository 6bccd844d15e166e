package com.example.ai.gallery.ui.activities.photos;

import static com.example.ai.gallery.ui.activities.photos.GalleryTest.album;
import static com.example.ai.gallery.ui.activities.photos.GalleryTest.app;
import static com.example.ai.gallery.ui.activities.photos.GalleryTest.latestDialog;
import static com.example.ai.gallery.ui.activities.photos.GalleryTest.media;
import static com.example.ai.gallery.ui.activities.photos.GalleryTest.next;
import static com.example.ai.gallery.ui.activities.photos.GalleryTest.row;
import static com.example.ai.gallery.ui.activities.photos.GalleryTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.player.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import app.dialogs.VaultPaths;

/** Media viewer opened from the album screen, and the save & share screen. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    @Before
    public void setUp() throws Exception {
        new GalleryTest().setUp();
    }

    /** Opens the album of the files and taps the photo at position. */
    static PreviewActivity viewer(int position, File... files) {
        PhotosByAlbumActivity album = album(files[0]);
        row(album.recyclerView, position).performClick();
        return next(album, PreviewActivity.class);
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    // the viewer shows the tapped photo by name, shares it and hands it to the editor
    @Test
    public void viewerFromAlbumShowsSharesAndEdits() {
        File b = media("DCIM/Camera/b.jpg", 100);
        File a = media("DCIM/Camera/a.jpg", 200);
        PreviewActivity viewer = viewer(1, b, a);
        assertEquals("a.jpg", viewer.binding.titleText.getText().toString());

        viewer.binding.shareButton.performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));

        viewer.binding.editButton.performClick();
        Intent edit = shadowOf(viewer).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(a.getAbsolutePath(), edit.getStringExtra("path"));
    }

    // another app's ACTION_VIEW of a MediaStore image opens the viewer on that one image
    @Test
    public void externalViewOpensTheImage() {
        File a = media("DCIM/Camera/a.jpg", 100);
        long id;
        try (android.database.Cursor c = app().getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, "_data=?", new String[]{a.getAbsolutePath()}, null)) {
            assertTrue(c.moveToFirst());
            id = c.getLong(0);
        }
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(android.content.ContentUris.withAppendedId(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), "image/jpeg");
        assertNotNull(app().getPackageManager().resolveActivity(view, 0));
        PreviewActivity viewer = Robolectric.buildActivity(PreviewActivity.class, view).setup().get();
        assertFalse(viewer.isFinishing());
        assertEquals(1, viewer.mediaItems.size());
        assertEquals("a.jpg", viewer.binding.titleText.getText().toString());
    }

    // the more menu shows the details and sets as wallpaper; a video's badge opens the player
    @Test
    public void detailsWallpaperAndVideo() {
        File a = media("DCIM/Camera/a.jpg", 200);
        PreviewActivity viewer = viewer(0, a);
        viewer.binding.moreOptionButton.performClick();
        latestDialog().findViewById(R.id.menuFavourite).performClick();
        Dialog details = latestDialog();
        assertTrue(details.isShowing());
        assertEquals("a.jpg", ((android.widget.TextView) details.findViewById(R.id.name)).getText().toString());
        assertEquals(a.getAbsolutePath(), ((android.widget.TextView) details.findViewById(R.id.location)).getText().toString());

        viewer.binding.moreOptionButton.performClick();
        latestDialog().findViewById(R.id.menuMove).performClick();
        Intent useAs = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, useAs.getAction());
        assertEquals("android.intent.action.ATTACH_DATA", useAs.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());

        File clip = new File(a.getParentFile(), "clip.mp4");
        assertTrue(a.renameTo(clip));
        PreviewActivity player = viewer(0, clip);
        View badge = player.binding.viewPager.findViewById(R.id.videoIcon);
        assertEquals(View.VISIBLE, badge.getVisibility());
        badge.performClick();
        Intent play = shadowOf(player).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(clip.getAbsolutePath(), play.getStringArrayListExtra("videoList").get(0));
    }

    // rename through the more menu renames the file and updates the list and title
    @Test
    public void renameRenamesTheFile() {
        File a = media("DCIM/Camera/a.jpg", 100);
        PreviewActivity viewer = viewer(0, a);
        viewer.binding.moreOptionButton.performClick();
        latestDialog().findViewById(R.id.menuCopy).performClick();
        AlertDialog rename = (AlertDialog) latestDialog();
        EditText name = find(rename.getWindow().getDecorView(), EditText.class);
        assertEquals("a", name.getText().toString());
        // an empty name and a taken name are refused and keep the dialog open
        name.setText("  ");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotNull(name.getError());
        media("DCIM/Camera/taken.jpg", 300);
        name.setText("taken");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(rename.isShowing());
        assertTrue(a.exists());
        name.setText("holiday");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(rename.isShowing());
        File renamed = new File(a.getParent(), "holiday.jpg");
        assertTrue(renamed.exists());
        assertFalse(a.exists());
        assertEquals(renamed.getAbsolutePath(), viewer.mediaItems.get(0).path);
        assertEquals("holiday.jpg", viewer.binding.titleText.getText().toString());
    }

    // delete moves the shown file to the recycle bin and drops it from the pager
    @Test
    public void deleteMovesToRecycleBin() {
        File b = media("DCIM/Camera/b.jpg", 100);
        File a = media("DCIM/Camera/a.jpg", 200);
        PreviewActivity viewer = viewer(0, b, a);
        viewer.binding.deleteButton.performClick();
        latestDialog().findViewById(R.id.deleteButton).performClick();
        waitUntil("dropped from viewer", () -> viewer.mediaItems.size() == 1);
        assertFalse(b.exists());
        assertTrue(new File(VaultPaths.RECYCLE_BIN_PATH, "b.jpg").exists());
        assertEquals("a.jpg", viewer.binding.titleText.getText().toString());
        // deleting the last one closes the viewer
        viewer.binding.deleteButton.performClick();
        latestDialog().findViewById(R.id.deleteButton).performClick();
        waitUntil("viewer closed", viewer::isFinishing);
        assertFalse(a.exists());
    }

    // the slideshow advances at the chosen speed and stops at the last page without wrapping
    @Test
    public void slideshowStopsAtTheLastPage() {
        File c = media("DCIM/Camera/c.jpg", 100);
        media("DCIM/Camera/b.jpg", 200);
        media("DCIM/Camera/a.jpg", 300);
        PreviewActivity viewer = viewer(0, c);
        viewer.binding.slideshowButton.performClick();
        assertEquals(View.GONE, viewer.binding.toolbarLayout.getVisibility());
        // speed dialog: 1 s
        viewer.slideLayoutIcon.performClick();
        Dialog speed = latestDialog();
        speed.findViewById(R.id.layout1).performClick();
        assertEquals(1000L, viewer.slideDelay);
        assertFalse(speed.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(1, viewer.binding.viewPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(2, viewer.binding.viewPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(2, viewer.binding.viewPager.getCurrentItem());
        assertFalse(viewer.slideshowRunning);
        assertEquals(View.VISIBLE, viewer.binding.toolbarLayout.getVisibility());
    }

    // the save & share screen shows the saved file, broadcasts updatePhotos and shares it
    @Test
    public void saveAndShareShowsBroadcastsAndShares() {
        File saved = media("Pictures/AI Gallery/edited.jpg", 10);
        Intent intent = new Intent(app(), SaveAndShareActivity.class).putExtra("path", saved.getAbsolutePath());
        SaveAndShareActivity screen = Robolectric.buildActivity(SaveAndShareActivity.class, intent).setup().get();
        assertTrue(shadowOf(app()).getBroadcastIntents().stream().anyMatch(i -> "updatePhotos".equals(i.getAction())));
        assertEquals("edited.jpg", ((android.widget.TextView) screen.findViewById(R.id.name)).getText().toString());

        screen.findViewById(R.id.btnShareMore).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertNotNull("share opened nothing", chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
