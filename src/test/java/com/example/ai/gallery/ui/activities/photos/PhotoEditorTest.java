package com.example.ai.gallery.ui.activities.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.MainApplication;
import com.example.ai.gallery.photoeditor.PhotoEditor;
import com.example.ai.gallery.photoeditor.TextEditorDialog;
import com.example.ai.gallery.stubs.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.drive.model.GalleryModel;
import app.editor.adapter.ColorAdapter;
import app.editor.adapter.ToolAdapter;
import app.ui.listeners2.CropDialogFragment;
import sticker.StickerItem;
import sticker.TextStickerItem;

/** The photo editor, reached from the viewer's Edit: open, crop, text and image stickers, brush, save, exit. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {
    static final int PHOTO_COLOR = Color.BLUE;

    @Before
    public void setUp() {
        MediaStoreProvider.register(RuntimeEnvironment.getApplication());
    }

    // ---- helpers shared with PhotoEditorToolsTest ----

    /** A blue photo of the given size in DCIM/Camera of the emulated external storage. */
    static File writePhoto(int width, int height) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        File photo = new File(dir, "IMG_" + width + "x" + height + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO_COLOR);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /** The editor started with the intent the viewer's Edit sends, laid out and idle. */
    static EditImageActivity openEditor(File photo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class);
        intent.putExtra("path", photo.getAbsolutePath());
        intent.putExtra("SELECTED_PHOTOS", photo.getAbsolutePath());
        return startEditor(intent);
    }

    static EditImageActivity startEditor(Intent intent) {
        EditImageActivity activity = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Idles the main looper until the condition holds (background tasks post back to it), 10 s at most. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle();
            SystemClock.sleep(20);
        }
    }

    /** Taps the tool with this label in the editor's tool strip. */
    static void tapTool(EditImageActivity activity, int labelRes) {
        RecyclerView tools = activity.findViewById(R.id.rvTools);
        ToolAdapter adapter = (ToolAdapter) tools.getAdapter();
        String label = activity.getString(labelRes);
        int position = -1;
        for (int i = 0; i < adapter.tools.size(); i++) {
            if (adapter.tools.get(i).title.equals(label)) {
                position = i;
            }
        }
        assertTrue("no tool " + label, position >= 0);
        tools.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = tools.findViewHolderForAdapterPosition(position);
        assertNotNull("tool " + label + " not shown", holder);
        holder.itemView.findViewById(R.id.wrapTool).performClick();
        idle();
    }

    /** Taps the row at this position of a list (scrolling it into view first). */
    static void tapRow(RecyclerView list, int position, int childId) {
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        View target = childId == 0 ? holder.itemView : holder.itemView.findViewById(childId);
        target.performClick();
        idle();
    }

    /** A one-finger stroke over the picture, in fractions of its size. */
    static void stroke(EditImageActivity activity, float... xy) {
        View view = activity.photoEditorView;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i * 10L, action, xy[i] * view.getWidth(), xy[i + 1] * view.getHeight(), 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    static <T extends Fragment> T fragment(EditImageActivity activity, String tag) {
        @SuppressWarnings("unchecked")
        T fragment = (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no " + tag + " shown", fragment);
        return fragment;
    }

    /** Taps Save and waits for the share screen; gives the path the share screen was opened with. */
    static String save(EditImageActivity activity) {
        activity.findViewById(R.id.imgSave).performClick();
        Intent[] next = new Intent[1];
        waitFor("the share screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(SaveAndShareActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0].getStringExtra("path");
    }

    static boolean isPhotoColor(int color) {
        return Color.blue(color) > 200 && Color.red(color) < 60;
    }

    // ---- jobs ----

    @Test
    public void editInTheViewerOpensTheEditorOnThePhoto() throws IOException {
        File photo = writePhoto(300, 200);
        GalleryModel item = new GalleryModel();
        item.path = photo.getAbsolutePath();
        item.name = photo.getName();
        item.mimeType = "image/png";
        ArrayList<GalleryModel> list = new ArrayList<>();
        list.add(item);
        ((MainApplication) RuntimeEnvironment.getApplication()).mediaList = list;
        Intent view = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class);
        view.putExtra("position", 0);
        view.putExtra("frm", "folder");
        PreviewActivity viewer = Robolectric.buildActivity(PreviewActivity.class, view).setup().get();
        idle();
        viewer.findViewById(R.id.edit).performClick();
        Intent edit = shadowOf(viewer).getNextStartedActivity();
        assertNotNull("Edit opened nothing", edit);

        EditImageActivity editor = startEditor(edit);
        assertFalse(editor.isFinishing());
        Bitmap shown = editor.photoEditorView.getCurrentBitmap();
        assertEquals(300, shown.getWidth());
        assertEquals(200, shown.getHeight());
        assertTrue(isPhotoColor(shown.getPixel(150, 100)));
        // the picture view takes the photo's shape and the loading cover is gone
        assertEquals(View.VISIBLE, editor.photoEditorView.getVisibility());
        assertTrue(editor.photoEditorView.getWidth() > 0);
        assertEquals(1.5f, editor.photoEditorView.getWidth() / (float) editor.photoEditorView.getHeight(), 0.02f);
        assertEquals(View.GONE, editor.loadingView.getVisibility());
        assertEquals(View.VISIBLE, editor.mainToolsLayout.getVisibility());
    }

    @Test
    public void cropToARatioGivesAPictureOfThatRatio() throws IOException {
        EditImageActivity editor = openEditor(writePhoto(400, 300));
        tapTool(editor, R.string.crop);
        CropDialogFragment crop = fragment(editor, "CropDialogFragment");
        RecyclerView ratios = crop.getView().findViewById(R.id.fixed_ratio_list);
        // the list starts with free crop, then 1:1, 4:3, 3:4, 5:4, 4:5, 3:2, 2:3, 9:16, 16:9
        tapRow(ratios, 9, R.id.aspect_ratio_preview);
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        crop.getView().findViewById(R.id.imgSave).performClick();
        waitFor("the crop", () -> editor.photoEditorView.getCurrentBitmap() != before);
        Bitmap cropped = editor.photoEditorView.getCurrentBitmap();
        assertEquals(16 / 9.0, cropped.getWidth() / (double) cropped.getHeight(), 0.02);
        assertEquals(400, cropped.getWidth());
        assertEquals(1, editor.editMode);
        // the picture view takes the new shape
        idle();
        assertEquals(16 / 9.0, editor.photoEditorView.getWidth() / (double) editor.photoEditorView.getHeight(), 0.05);
        waitFor("the crop screen to close", () -> editor.getSupportFragmentManager().findFragmentByTag("CropDialogFragment") == null);
    }

    @Test
    public void closingTheCropScreenWhileItCropsLeavesTheEditorUsable() throws IOException {
        EditImageActivity editor = openEditor(writePhoto(400, 300));
        tapTool(editor, R.string.crop);
        CropDialogFragment crop = fragment(editor, "CropDialogFragment");
        crop.getView().findViewById(R.id.imgSave).performClick();
        crop.getView().findViewById(R.id.imgClose).performClick();
        editor.getSupportFragmentManager().executePendingTransactions();
        // the crop ends after its screen is gone: no crash, and the editor takes touches again
        waitFor("the editor to take touches", () -> (editor.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0);
    }

    @Test
    public void theCropScreenSavesToTheEditorARecreateLeaves() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class);
        intent.putExtra("path", writePhoto(400, 300).getAbsolutePath());
        ActivityController<EditImageActivity> controller = Robolectric.buildActivity(EditImageActivity.class, intent).setup();
        idle();
        tapTool(controller.get(), R.string.crop);
        controller.recreate();
        idle();
        EditImageActivity editor = controller.get();
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        CropDialogFragment crop = fragment(editor, "CropDialogFragment");
        crop.getView().findViewById(R.id.imgSave).performClick();
        waitFor("the cropped picture", () -> editor.photoEditorView.getCurrentBitmap() != before);
        assertEquals(1, editor.editMode);
    }

    @Test
    public void textToolAddsAStickerHoldingTheText() throws IOException {
        EditImageActivity editor = openEditor(writePhoto(300, 200));
        tapTool(editor, R.string.label_text);
        TextEditorDialog dialog = fragment(editor, "TextEditorDialogFragment");
        View view = dialog.getView();
        ((EditText) view.findViewById(R.id.addTextEditText)).setText("Hello\nthere");
        assertEquals("Hello\nthere", dialog.previewTextView.getText().toString());
        tapRow(view.findViewById(R.id.rvFonts), 5, 0);
        tapRow(view.findViewById(R.id.rvShadows), 1, 0);
        tapRow(view.findViewById(R.id.rvColors), 2, R.id.color);
        view.findViewById(R.id.imgSave).performClick();
        idle();

        assertEquals(1, editor.photoEditorView.getStickers().size());
        TextStickerItem sticker = (TextStickerItem) editor.photoEditorView.getStickers().get(0);
        assertEquals("Hello\nthere", sticker.textInfo.text);
        assertEquals("serif", sticker.textInfo.textSettings.fontName);
        assertNotNull(sticker.textInfo.textSettings.shadow);
        assertEquals(dialog.textColor, sticker.textInfo.textColor);
        assertEquals(2, sticker.lines.length);
        assertEquals(1, editor.editMode);
        // Done on the text panel brings the tool strip back
        editor.findViewById(R.id.textDone).performClick();
        idle();
        assertEquals(View.GONE, editor.textPanel.getVisibility());
        assertEquals(View.VISIBLE, editor.mainToolsLayout.getVisibility());
    }

    @Test
    public void aSecondFontTapBeforeTheListRedrawsKeepsTheFirstFont() throws IOException {
        EditImageActivity editor = openEditor(writePhoto(300, 200));
        tapTool(editor, R.string.label_text);
        TextEditorDialog dialog = fragment(editor, "TextEditorDialogFragment");
        RecyclerView fonts = dialog.getView().findViewById(R.id.rvFonts);
        fonts.scrollToPosition(5);
        idle();
        View row = fonts.findViewHolderForAdapterPosition(5).itemView;
        row.performClick();
        // the first tap redraws the list; the second one comes before that
        row.performClick();
        idle();
        assertEquals("serif", dialog.textSettings.fontName);
    }

    @Test
    public void stickerToolPutsTheTappedStickerOnThePicture() throws IOException {
        EditImageActivity editor = openEditor(writePhoto(300, 200));
        tapTool(editor, R.string.label_sticker);
        assertEquals(View.VISIBLE, editor.stickerPanel.getVisibility());
        View page = editor.stickerViewPager.getChildAt(0);
        RecyclerView grid = page.findViewById(R.id.rv);
        assertTrue(grid.getAdapter().getItemCount() > 0);
        tapRow(grid, 0, 0);
        assertEquals(1, editor.photoEditorView.getStickers().size());
        assertTrue(editor.photoEditorView.getStickers().get(0) instanceof StickerItem);
        assertNotNull(editor.photoEditorView.getCurrentSticker());
        editor.findViewById(R.id.stickerDone).performClick();
        idle();
        assertNull(editor.photoEditorView.getCurrentSticker());
        assertEquals(View.VISIBLE, editor.mainToolsLayout.getVisibility());
        assertEquals(1, editor.editMode);
    }

    /**
     * Tests run with LEGACY graphics, where a Canvas records paths but doesn't paint them, so the stroke's pixels in
     * the merged and saved picture can't be read here; the test follows the stroke into the merge and the save.
     */
    @Test
    public void brushStrokeThenApplyMergesItIntoThePictureThatIsSaved() throws IOException {
        EditImageActivity editor = openEditor(writePhoto(300, 200));
        tapTool(editor, R.string.label_brush);
        assertEquals(View.VISIBLE, editor.brushPanel.getVisibility());
        assertEquals(View.GONE, editor.topBarLayout.getVisibility());
        // the palette's red swatch
        ColorAdapter colors = (ColorAdapter) editor.colorRecyclerView.getAdapter();
        tapRow(editor.colorRecyclerView, colors.colors.indexOf("#ff0000"), R.id.color);
        stroke(editor, 0.2f, 0.5f, 0.5f, 0.5f, 0.8f, 0.5f);
        PhotoEditor brush = editor.editorController.photoEditor;
        assertEquals(1, brush.drawSteps.size());
        Paint paint = brush.drawSteps.get(0).pathItem.paint;
        assertEquals(Color.RED, paint.getColor());
        // the brush tab sets the size bar to 20, and the size is the bar plus 10
        assertEquals(30.0f, paint.getStrokeWidth(), 0.0f);
        RectF bounds = new RectF();
        brush.drawSteps.get(0).pathItem.path.computeBounds(bounds, true);
        assertEquals(0.2f * brush.getWidth(), bounds.left, 1.0f);
        assertEquals(0.8f * brush.getWidth(), bounds.right, 1.0f);

        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        editor.findViewById(R.id.brushApply).performClick();
        idle();
        Bitmap merged = editor.photoEditorView.getCurrentBitmap();
        assertNotSame(before, merged);
        assertEquals(brush.getWidth(), merged.getWidth());
        assertEquals(brush.getHeight(), merged.getHeight());
        assertTrue(brush.drawSteps.isEmpty());
        assertEquals(View.GONE, editor.brushPanel.getVisibility());
        assertEquals(View.VISIBLE, editor.topBarLayout.getVisibility());
        assertEquals(1, editor.editMode);

        Bitmap saved = BitmapFactory.decodeFile(save(editor));
        assertEquals(merged.getWidth(), saved.getWidth());
        assertEquals(merged.getHeight(), saved.getHeight());
    }

    @Test
    public void saveWritesANewImageScansItAndOpensTheShareScreenWithItsPath() throws IOException {
        RuntimeEnvironment.getApplication().getSharedPreferences("AI_GALLERY_PREF", 0).edit().putBoolean("IS_FIRST_RUN", false).commit();
        File photo = writePhoto(300, 200);
        EditImageActivity editor = openEditor(photo);
        assertTrue(editor.adManager.isAdLoaded());
        String path = save(editor);

        File file = new File(path);
        assertTrue(file.isFile());
        assertNotEquals(photo.getAbsolutePath(), path);
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AiGallery/PhotoEditor"), file.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(300, saved.getWidth());
        assertEquals(200, saved.getHeight());
        assertTrue(isPhotoColor(saved.getPixel(150, 100)));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        assertTrue(editor.isFinishing());
        assertFalse("the interstitial was not shown over the share screen", editor.adManager.isAdLoaded());
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndStaysInTheEditor() throws IOException {
        EditImageActivity editor = openEditor(writePhoto(300, 200));
        tapTool(editor, R.string.blur);
        waitFor("the blur", () -> editor.editMode == 1);
        // a file where the editor's folder should be
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertTrue(downloads.isDirectory() || downloads.mkdirs());
        assertTrue(new File(downloads, "AiGallery").createNewFile());
        editor.findViewById(R.id.imgSave).performClick();
        waitFor("the failure", () -> editor.loadingView.getVisibility() == View.GONE && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(editor.getString(R.string.editor_save_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
        assertEquals(1, editor.editMode);
    }

    @Test
    public void exitWithChangesAsksFirstThenShowsTheInterstitialAsThePrefsAllow() throws IOException {
        RuntimeEnvironment.getApplication().getSharedPreferences("AI_GALLERY_PREF", 0).edit().putBoolean("IS_FIRST_RUN", false).commit();
        EditImageActivity editor = openEditor(writePhoto(300, 200));
        assertTrue("the exit interstitial was not loaded", editor.adManager.isAdLoaded());
        tapTool(editor, R.string.blur);
        waitFor("the blur", () -> editor.editMode == 1);

        editor.findViewById(R.id.imgBack).performClick();
        idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.cancel).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertFalse(editor.isFinishing());

        editor.findViewById(R.id.imgBack).performClick();
        idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        again.findViewById(R.id.discard).performClick();
        idle();
        assertTrue(editor.isFinishing());
        assertFalse("the interstitial was not shown", editor.adManager.isAdLoaded());
    }

    @Test
    public void exitWithoutChangesClosesAtOnce() throws IOException {
        EditImageActivity editor = openEditor(writePhoto(300, 200));
        Dialog before = ShadowDialog.getLatestDialog();
        editor.findViewById(R.id.imgBack).performClick();
        idle();
        assertTrue(editor.isFinishing());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }
}
