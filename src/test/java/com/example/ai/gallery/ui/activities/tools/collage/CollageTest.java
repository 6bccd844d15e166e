package com.example.ai.gallery.ui.activities.tools.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.PhoneStorage;
import com.example.ai.gallery.ShadowImagesMedia;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.photos.SaveAndShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.drive.model.BorderImageView;
import app.drive.model.GalleryModel;

/** The collage maker: picker, collage screen with its stickers and backgrounds, and save. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImagesMedia.class)
public class CollageTest {
    private File album;

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void setUp() throws Exception {
        PhoneStorage.layOut(Environment.getExternalStorageDirectory());
        album = new File(Environment.getExternalStorageDirectory(), "Pictures/Trip");
        assertTrue(album.mkdirs() || album.isDirectory());
        for (int i = 1; i <= 3; i++) {
            BufferedImage image = new BufferedImage(60 + i, 40 + i, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D paint = image.createGraphics();
            paint.setColor(Color.RED);
            paint.fillRect(0, 0, 60 + i, 40 + i);
            assertTrue(ImageIO.write(image, "jpg", new File(album, "trip" + i + ".jpg")));
        }
    }

    private static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The picker as the tools tab starts it (1 to max images), once its albums are listed. */
    private static PickImageActivity openPicker(ActivityController<PickImageActivity>[] holder, int max) {
        Intent intent = new Intent(app(), PickImageActivity.class);
        intent.putExtra("KEY_LIMIT_MAX_IMAGE", max);
        intent.putExtra("KEY_LIMIT_MIN_IMAGE", 1);
        holder[0] = Robolectric.buildActivity(PickImageActivity.class, intent).setup();
        PickImageActivity picker = holder[0].get();
        waitFor("the album list", () -> picker.albumGrid.getAdapter() != null);
        return picker;
    }

    /** Taps the album row with this title, which lists its images. */
    private static void openAlbum(PickImageActivity picker, String title) {
        for (int i = 0; i < picker.albumAdapter.getCount(); i++) {
            if (title.equals(picker.albumAdapter.getItem(i).title)) {
                View row = picker.albumAdapter.getView(i, null, picker.albumGrid);
                assertEquals(title, ((TextView) row.findViewById(R.id.name_album)).getText().toString());
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(View.VISIBLE, picker.albumListGrid.getVisibility());
                return;
            }
        }
        throw new AssertionError("no album " + title);
    }

    /** Taps the image of the open album whose file has this name. */
    private static void pickImage(PickImageActivity picker, String name) {
        for (int i = 0; i < picker.selectedAdapter.getCount(); i++) {
            if (new File(picker.selectedAdapter.getItem(i).path).getName().equals(name)) {
                picker.selectedAdapter.getView(i, null, picker.albumListGrid).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no image " + name);
    }

    private static Intent pressDone(PickImageActivity picker) {
        picker.findViewById(R.id.btnDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(picker).getNextStartedActivity();
    }

    /** The collage screen as the picker opens it, with three of the test's images. */
    private ActivityController<CollageActivity> openCollage() {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            paths.add(new File(album, "trip" + i + ".jpg").getAbsolutePath());
        }
        Intent intent = new Intent(app(), CollageActivity.class).putStringArrayListExtra("KEY_DATA_RESULT", paths);
        ActivityController<CollageActivity> c = Robolectric.buildActivity(CollageActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    private static MotionEvent event(int action, float x, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
    }

    private static MotionEvent twoFingers(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[0].pressure = 1;
        coords[1].x = x1;
        coords[1].y = y1;
        coords[1].pressure = 1;
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pickingThreeImagesOpensTheCollageWithThreeStickers() {
        @SuppressWarnings("unchecked") ActivityController<PickImageActivity>[] holder = new ActivityController[1];
        PickImageActivity picker = openPicker(holder, 12);
        openAlbum(picker, "Trip");
        assertEquals("Trip", picker.toolbarTitle.getText().toString());
        assertEquals(3, picker.selectedAdapter.getCount());
        for (int i = 1; i <= 3; i++) {
            pickImage(picker, "trip" + i + ".jpg");
        }
        assertEquals(3, picker.selectedItemsLayout.getChildCount());

        Intent next = pressDone(picker);
        assertNotNull("done opened nothing", next);
        assertEquals(CollageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getStringArrayListExtra("KEY_DATA_RESULT").size());
        assertTrue(picker.isFinishing());
        holder[0].close();

        try (ActivityController<CollageActivity> c = Robolectric.buildActivity(CollageActivity.class, next).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            MyCollageView collage = c.get().collageView;
            assertEquals(3, collage.getChildCount());
            for (int i = 0; i < 3; i++) {
                assertTrue(collage.getChildAt(i) instanceof BorderImageView);
                // the sticker is its photo, red, not a blank square
                android.graphics.Bitmap sticker = ((android.graphics.drawable.BitmapDrawable) ((BorderImageView) collage.getChildAt(i)).getDrawable()).getBitmap();
                int pixel = sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2);
                assertTrue(Integer.toHexString(pixel), android.graphics.Color.red(pixel) > 200 && android.graphics.Color.green(pixel) < 60 && android.graphics.Color.blue(pixel) < 60);
            }
        }
    }

    @Test
    public void doneWithFewerThanTheMinimumIsRefused() {
        @SuppressWarnings("unchecked") ActivityController<PickImageActivity>[] holder = new ActivityController[1];
        PickImageActivity picker = openPicker(holder, 12);
        assertNull(pressDone(picker));
        assertEquals("Please select at least 1 image", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        holder[0].close();
    }

    @Test
    public void pickerKeepsItsLimitRemovesFromTheStripAndRefusesUndecodableFiles() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(album, "broken.jpg"))) {
            out.write("not a picture".getBytes());
        }
        @SuppressWarnings("unchecked") ActivityController<PickImageActivity>[] holder = new ActivityController[1];
        // the decoder rejects data that is no picture, as on a device
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false);
        PickImageActivity picker = openPicker(holder, 2);
        openAlbum(picker, "Trip");
        pickImage(picker, "trip1.jpg");
        pickImage(picker, "broken.jpg");
        pickImage(picker, "trip2.jpg");
        assertEquals("Limit 2 images", ShadowToast.getTextOfLatestToast());
        assertEquals(2, picker.selectedImages.size());
        TextView count = picker.findViewById(R.id.txtTotalImage);
        assertTrue(count.getText().toString(), count.getText().toString().contains("2"));

        // one undecodable file blocks the whole selection
        assertNull(pressDone(picker));
        assertEquals("Corrupt image found!", ShadowToast.getTextOfLatestToast());

        // the broken one is removed from the strip, and the rest goes through
        picker.selectedItemsLayout.getChildAt(1).findViewById(R.id.btnDelete).performClick();
        assertEquals(1, picker.selectedItemsLayout.getChildCount());
        assertEquals(1, picker.selectedImages.size());
        assertEquals("trip1.jpg", new File(picker.selectedImages.get(0).path).getName());
        assertTrue(count.getText().toString(), count.getText().toString().contains("1"));

        // back closes the album's grid before it leaves the screen
        picker.findViewById(R.id.backArrow).performClick();
        assertEquals(View.GONE, picker.albumListGrid.getVisibility());
        assertFalse(picker.isFinishing());

        Intent next = pressDone(picker);
        assertNotNull(next);
        assertEquals(1, next.getStringArrayListExtra("KEY_DATA_RESULT").size());
        holder[0].close();
    }

    @Test
    public void collageFromTheMainScreenSelectionTakesOneToNineImages() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity main = c.get();
            View collageTab = main.findViewById(R.id.collageTab);
            // what the photo list's long-press selects: the first ten rows of the tab, all images
            ArrayList<GalleryModel> rows = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                GalleryModel model = new GalleryModel();
                model.path = new File(album, "trip" + (i % 3 + 1) + ".jpg").getAbsolutePath();
                model.mimeType = "image/jpeg";
                rows.add(model);
                main.toggleSelection(model);
            }
            collageTab.performClick();
            assertEquals("Maximum limit for collage is 9", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());

            for (int i = 3; i < 10; i++) {
                main.toggleSelection(rows.get(i));
            }
            collageTab.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertNotNull("the selection opened nothing", next);
            assertEquals(CollageActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(3, next.getStringArrayListExtra("KEY_DATA_RESULT").size());
            assertTrue(main.selectedModels.isEmpty());

            GalleryModel video = new GalleryModel();
            video.path = new File(album, "clip.mp4").getAbsolutePath();
            video.mimeType = "video/mp4";
            main.toggleSelection(rows.get(0));
            main.toggleSelection(video);
            collageTab.performClick();
            assertEquals("Please select only images for collage", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void dragMovesASticker() {
        try (ActivityController<CollageActivity> c = openCollage()) {
            View sticker = c.get().collageView.getChildAt(0);
            float x = sticker.getTranslationX();
            float y = sticker.getTranslationY();
            sticker.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
            sticker.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 70, 90));
            sticker.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 70, 90));
            // the finger's 100 px move, through the sticker's half scale and its rotation
            double moved = Math.hypot(sticker.getTranslationX() - x, sticker.getTranslationY() - y);
            assertEquals(50.0, moved, 0.5);
        }
    }

    @Test
    public void pinchScalesAndRotatesAndATapBringsAStickerToTheFront() {
        try (ActivityController<CollageActivity> c = openCollage()) {
            MyCollageView collage = c.get().collageView;
            View sticker = collage.getChildAt(0);
            float scale = sticker.getScaleX();
            float rotation = sticker.getRotation();
            sticker.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 0));
            sticker.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0));
            // the fingers spread to twice their distance and turn by 90 degrees
            sticker.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 0, 0, 0, 200));
            sticker.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 0, 200));
            sticker.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 0, 0));
            assertEquals(scale * 2, sticker.getScaleX(), 0.01);
            float turned = sticker.getRotation() - rotation;
            assertEquals(90, turned > 180 ? turned - 360 : turned < -180 ? turned + 360 : turned, 0.5);

            // a quick tap without moving raises the bottom sticker above the others
            View bottom = collage.getChildAt(0);
            bottom.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 20, 20));
            bottom.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 22, 21));
            assertSame(bottom, collage.getChildAt(collage.getChildCount() - 1));
        }
    }

    @Test
    public void colourAndImageBackgroundsApplyAndOnlyOnePanelIsOpen() {
        try (ActivityController<CollageActivity> c = openCollage()) {
            CollageActivity collage = c.get();
            RecyclerView list = collage.recyclerView;
            collage.bgColorButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, list.getVisibility());
            assertEquals(collage.colorItems.size(), list.getAdapter().getItemCount());
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            int cell = list.getChildAdapterPosition(list.getChildAt(0));
            list.getChildAt(0).performClick();
            assertEquals(collage.colorItems.get(cell).index, ((ColorDrawable) collage.collageView.getBackground()).getColor());
            assertTrue(collage.colorItems.get(cell).selected);

            // the image panel replaces the colour one in the same row
            collage.bgImageButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(collage.isSaving);
            assertTrue(collage.isImageMode);
            assertEquals(collage.imageItems.size(), list.getAdapter().getItemCount());
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            cell = list.getChildAdapterPosition(list.getChildAt(0));
            list.getChildAt(0).performClick();
            assertFalse(collage.collageView.getBackground() instanceof ColorDrawable);
            assertTrue(collage.imageItems.get(cell).selected);
            for (app.drive.model.IndexFlag colour : collage.colorItems) {
                assertFalse(colour.selected);
            }

            collage.bgImageButton.performClick();
            assertEquals(View.GONE, list.getVisibility());
        }
    }

    @Test
    public void backAsksBeforeDiscardingTheCollage() {
        try (ActivityController<CollageActivity> c = openCollage()) {
            CollageActivity collage = c.get();
            collage.findViewById(R.id.backArrow).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.cancel).performClick();
            assertFalse(dialog.isShowing());
            assertFalse(collage.isFinishing());

            collage.onBackPressed();
            dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.discard).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(collage.isFinishing());
        }
    }

    @Test
    public void saveWritesTheCollageAndOpensTheShareScreenWithItsPath() throws Exception {
        try (ActivityController<CollageActivity> c = openCollage()) {
            CollageActivity collage = c.get();
            int width = collage.collageView.getWidth();
            int height = collage.collageView.getHeight();
            assertTrue(width > 0 && height > 0);
            collage.findViewById(R.id.saveCollage).performClick();
            Intent[] share = new Intent[1];
            waitFor("the share screen", () -> (share[0] = shadowOf(collage).getNextStartedActivity()) != null
                    && share[0].getComponent().getClassName().equals(SaveAndShareActivity.class.getName()));
            String path = share[0].getStringExtra("path");
            File saved = new File(path);
            assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AiGallery/collage"), saved.getParentFile());
            assertTrue(saved.getName().endsWith(".jpg"));
            assertTrue("the collage was not scanned", org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths().contains(path));
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            assertEquals(width, bounds.outWidth);
            assertEquals(height, bounds.outHeight);
            byte[] head = new byte[2];
            try (java.io.FileInputStream in = new java.io.FileInputStream(saved)) {
                assertEquals(2, in.read(head));
            }
            // a JPEG starts with the SOI marker FF D8
            assertEquals(0xFF, head[0] & 0xFF);
            assertEquals(0xD8, head[1] & 0xFF);
            assertEquals(View.GONE, collage.loadingView.getVisibility());
            assertFalse("the loading dialog stays up", ShadowDialog.getLatestDialog().isShowing());
            assertTrue(collage.isFinishing());
        }
    }

    @Test
    public void subscriberSavesWithoutAdsOrTheLoadingDialog() {
        app().getSharedPreferences("AI_GALLERY_PREF", 0).edit().putBoolean("IS_SUBSCRIBED", true).commit();
        try (ActivityController<CollageActivity> c = openCollage()) {
            CollageActivity collage = c.get();
            assertEquals(View.GONE, collage.adArea.getVisibility());
            // the canvas keeps its place between the top bar and the bottom bar
            assertTrue(collage.collageView.getHeight() > 0);
            collage.findViewById(R.id.saveCollage).performClick();
            Intent[] share = new Intent[1];
            waitFor("the share screen", () -> (share[0] = shadowOf(collage).getNextStartedActivity()) != null);
            assertEquals(SaveAndShareActivity.class.getName(), share[0].getComponent().getClassName());
            assertTrue(new File(share[0].getStringExtra("path")).isFile());
            assertNull(ShadowDialog.getLatestDialog());
            assertTrue(collage.isFinishing());
        }
    }
}
