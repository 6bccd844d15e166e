package com.example.ai.gallery.ui.activities.photos;

import static com.example.ai.gallery.ui.activities.photos.PhotoEditorTest.idle;
import static com.example.ai.gallery.ui.activities.photos.PhotoEditorTest.isPhotoColor;
import static com.example.ai.gallery.ui.activities.photos.PhotoEditorTest.openEditor;
import static com.example.ai.gallery.ui.activities.photos.PhotoEditorTest.stroke;
import static com.example.ai.gallery.ui.activities.photos.PhotoEditorTest.tapRow;
import static com.example.ai.gallery.ui.activities.photos.PhotoEditorTest.tapTool;
import static com.example.ai.gallery.ui.activities.photos.PhotoEditorTest.waitFor;
import static com.example.ai.gallery.ui.activities.photos.PhotoEditorTest.writePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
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
import org.wysaid.nativePort.CGEDeformFilterWrapper;
import org.wysaid.nativePort.CGEImageHandler;

import java.io.IOException;

import app.editor.adapter.ColorAdapter;
import app.editor.adapter.MosaicAdapter;
import app.ui.listeners2.InstaDialogFragment;
import app.ui.listeners2.WrapEditorFragment;
import listeners.PremiumClickListener;
import sticker.StickerItem2;
import sticker.TextStickerItem;

/** The rules the editor's tools rest on: undo/redo, eraser, leaving a tool, filter and adjust, square fit. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditorToolsTest {

    @Before
    public void setUp() {
        MediaStoreProvider.register(RuntimeEnvironment.getApplication());
    }

    @Test
    public void undoTakesBackAWholeStrokeAndRedoPutsItBackUntilANewStroke() throws IOException {
        EditImageActivity editor = openEditor(writePhoto(300, 200));
        tapTool(editor, R.string.label_brush);
        PhotoEditor brush = editor.editorController.photoEditor;
        assertEquals(View.VISIBLE, editor.undoButton.getVisibility());
        stroke(editor, 0.1f, 0.2f, 0.5f, 0.2f, 0.9f, 0.2f);
        stroke(editor, 0.1f, 0.8f, 0.5f, 0.8f, 0.9f, 0.8f);
        assertEquals(2, brush.drawSteps.size());
        android.graphics.Path first = brush.drawSteps.get(0).pathItem.path;

        editor.undoButton.performClick();
        editor.undoButton.performClick();
        assertEquals(0, brush.drawSteps.size());
        editor.redoButton.performClick();
        assertEquals(1, brush.drawSteps.size());
        editor.undoButton.performClick();
        assertEquals(0, brush.drawSteps.size());
        editor.redoButton.performClick();
        editor.redoButton.performClick();
        assertEquals(2, brush.drawSteps.size());
        assertSame("the strokes come back in their order", first, brush.drawSteps.get(0).pathItem.path);

        editor.undoButton.performClick();
        stroke(editor, 0.5f, 0.1f, 0.5f, 0.5f, 0.5f, 0.9f);
        editor.redoButton.performClick();
        assertEquals("a new stroke drops what could be redone", 2, brush.drawSteps.size());

        // a magic-brush stroke leaves many stamps, and undo takes them all back
        editor.magicBrushTab.performClick();
        assertEquals(PhotoEditor.MODE_MAGIC, brush.drawMode);
        stroke(editor, 0.05f, 0.5f, 0.3f, 0.5f, 0.6f, 0.5f, 0.95f, 0.5f);
        assertTrue(brush.drawSteps.size() > 3);
        assertTrue(brush.drawSteps.get(2).bitmapItem != null);
        editor.undoButton.performClick();
        assertEquals(2, brush.drawSteps.size());
    }

    /** The eraser draws clearing strokes on the brush layer (LEGACY graphics: the paint is checked, not pixels). */
    @Test
    public void eraserStrokesClearTheBrushLayerUntilTheBrushTabIsPicked() throws IOException {
        EditImageActivity editor = openEditor(writePhoto(300, 200));
        tapTool(editor, R.string.label_brush);
        PhotoEditor brush = editor.editorController.photoEditor;
        // red from the colour tab's popup, which closes on the pick
        editor.colorTab.performClick();
        idle();
        assertTrue(editor.colorPopup.isShowing());
        ColorAdapter colors = (ColorAdapter) editor.colorPopup.colorList.getAdapter();
        tapRow(editor.colorPopup.colorList, colors.colors.indexOf("#ff0000"), R.id.color);
        assertFalse(editor.colorPopup.isShowing());
        stroke(editor, 0.1f, 0.5f, 0.5f, 0.5f, 0.9f, 0.5f);
        editor.eraserButton.performClick();
        assertEquals(View.VISIBLE, editor.eraserSizeSeekBar.getVisibility());
        assertTrue(brush.eraser);
        stroke(editor, 0.6f, 0.5f, 0.8f, 0.5f, 0.95f, 0.5f);
        assertEquals(2, brush.drawSteps.size());
        Paint erase = brush.drawSteps.get(1).pathItem.paint;
        assertTrue(erase.getXfermode() instanceof PorterDuffXfermode);
        // the eraser size resets to 20 when the eraser is picked
        assertEquals(20.0f, erase.getStrokeWidth(), 0.0f);
        assertEquals(Color.RED, brush.drawSteps.get(0).pathItem.paint.getColor());

        // the brush tab leaves the eraser: the next stroke paints again
        editor.brushTab.performClick();
        assertFalse(brush.eraser);
        assertEquals(View.GONE, editor.eraserSizeSeekBar.getVisibility());
        stroke(editor, 0.1f, 0.2f, 0.5f, 0.2f, 0.9f, 0.2f);
        assertNull(brush.drawSteps.get(2).pathItem.paint.getXfermode());
        // undo takes the eraser stroke back like any other
        editor.undoButton.performClick();
        editor.undoButton.performClick();
        assertEquals(1, brush.drawSteps.size());
    }

    @Test
    public void leavingAToolClosesItsPanelAndStopsItsWork() throws IOException {
        EditImageActivity editor = openEditor(writePhoto(300, 200));
        tapTool(editor, R.string.label_brush);
        stroke(editor, 0.1f, 0.5f, 0.5f, 0.5f, 0.9f, 0.5f);
        editor.findViewById(R.id.brushCancel).performClick();
        idle();
        assertEquals(View.GONE, editor.brushPanel.getVisibility());
        assertEquals(View.GONE, editor.undoButton.getVisibility());
        assertEquals(View.VISIBLE, editor.mainToolsLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.topBarLayout.getVisibility());
        assertTrue(editor.editorController.photoEditor.drawSteps.isEmpty());
        assertFalse(editor.editorController.photoEditor.drawingEnabled);
        assertEquals(0, editor.editMode);

        // the next tool opens alone; the back key leaves it
        tapTool(editor, R.string.label_adjust);
        assertEquals(View.VISIBLE, editor.adjustPanel.getVisibility());
        assertEquals(View.GONE, editor.brushPanel.getVisibility());
        editor.onBackPressed();
        idle();
        assertEquals(View.GONE, editor.adjustPanel.getVisibility());
        assertEquals(View.GONE, editor.adjustControls.getVisibility());
        assertEquals(View.VISIBLE, editor.mainToolsLayout.getVisibility());
        assertEquals("", editor.photoEditorView.getGLSurfaceView().imageHandler.getFilterConfig());
        assertFalse(editor.isFinishing());

        // a stroke outside the brush tool draws nothing
        stroke(editor, 0.1f, 0.5f, 0.5f, 0.5f, 0.9f, 0.5f);
        assertTrue(editor.editorController.photoEditor.drawSteps.isEmpty());
    }

    /**
     * Filters and adjust run through the CGE stand-in (stubs/org/wysaid): it records the filter and the intensities
     * and hands the picture back unchanged, so applying keeps the pixels.
     */
    @Test
    public void filterAndAdjustSetTheStandInFilterAndIntensity() throws IOException {
        EditImageActivity editor = openEditor(writePhoto(300, 200));
        CGEImageHandler handler = editor.photoEditorView.getGLSurfaceView().imageHandler;
        tapTool(editor, R.string.label_filter);
        waitFor("the filter panel", () -> editor.filterPanel.getVisibility() == View.VISIBLE);
        RecyclerView filters = editor.filterRecyclerView;
        tapRow(filters, 1, 0);
        String chosen = app.util.BitmapUtil.getFilters().get(1).filterConfig;
        assertEquals(chosen, handler.getFilterConfig());
        editor.filterIntensitySeekBar.setProgress(40);
        idle();
        assertEquals(0.4f, handler.getFilterIntensity(), 0.001f);
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        editor.findViewById(R.id.filterApply).performClick();
        waitFor("the filter to apply", () -> editor.filterPanel.getVisibility() == View.GONE);
        assertEquals(1, editor.editMode);
        assertEquals(before.getWidth(), editor.photoEditorView.getCurrentBitmap().getWidth());
        assertTrue(isPhotoColor(editor.photoEditorView.getCurrentBitmap().getPixel(150, 100)));
        assertEquals(View.VISIBLE, editor.mainToolsLayout.getVisibility());

        // adjust: brightness (-1..0..1) at three quarters of the bar gives 0.5, on the brightness slot
        tapTool(editor, R.string.label_adjust);
        assertTrue(handler.getFilterConfig().startsWith("@adjust brightness"));
        editor.adjustSeekBar.setProgress(editor.adjustSeekBar.getMax() * 3 / 4);
        idle();
        assertEquals(0.5f, handler.getFilterIntensityAtIndex(0), 0.01f);
        // contrast (0.1..1..3) at the start of the bar gives its minimum, on the contrast slot
        tapRow(editor.adjustRecyclerView, 1, 0);
        assertEquals(1, editor.adjustAdapter.selectedIndex);
        editor.adjustSeekBar.setProgress(0);
        idle();
        assertEquals(0.1f, handler.getFilterIntensityAtIndex(1), 0.01f);
        assertEquals(0.5f, handler.getFilterIntensityAtIndex(0), 0.01f);
        editor.onBackPressed();
        idle();

        // an overlay starts at 70 %
        tapTool(editor, R.string.overlay);
        waitFor("the overlay panel", () -> editor.overlayPanel.getVisibility() == View.VISIBLE);
        tapRow(editor.overlayRecyclerView, 1, 0);
        assertEquals(app.util.BitmapUtil.getOverlays().get(1).filterConfig, handler.getFilterConfig());
        assertEquals(70, editor.overlayIntensitySeekBar.getProgress());
        assertEquals(0.7f, handler.getFilterIntensity(), 0.001f);
    }

    @Test
    public void squareFitPutsThePictureOnASquare() throws IOException {
        EditImageActivity editor = openEditor(writePhoto(300, 150));
        tapTool(editor, R.string.labelfit);
        waitFor("the fit screen", () -> editor.getSupportFragmentManager().findFragmentByTag("InstaDialog") != null);
        idle();
        InstaDialogFragment fit = (InstaDialogFragment) editor.getSupportFragmentManager().findFragmentByTag("InstaDialog");
        // with another swatch picked, the transparent one shows the none icon, not a plain colour
        fit.borderTab.performClick();
        RecyclerView colors = fit.getView().findViewById(R.id.rv_colors);
        tapRow(colors, 1, R.id.color);
        colors.scrollToPosition(0);
        idle();
        View none = colors.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.color);
        assertFalse(none.getBackground() instanceof ColorDrawable);
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        fit.getView().findViewById(R.id.imgSave).performClick();
        waitFor("the fitted picture", () -> editor.photoEditorView.getCurrentBitmap() != before);
        Bitmap fitted = editor.photoEditorView.getCurrentBitmap();
        assertEquals(fitted.getWidth(), fitted.getHeight());
        assertEquals(1, editor.editMode);
    }
    @Test
    public void squareFitKeepsItsPicturesAcrossARecreateAndSavesTheSharpFrameToTheNewEditor() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class);
        intent.putExtra("path", writePhoto(300, 150).getAbsolutePath());
        ActivityController<EditImageActivity> controller = Robolectric.buildActivity(EditImageActivity.class, intent).setup();
        idle();
        tapTool(controller.get(), R.string.labelfit);
        waitFor("the fit screen", () -> controller.get().getSupportFragmentManager().findFragmentByTag("InstaDialog") != null);
        idle();

        controller.recreate();
        idle();
        EditImageActivity editor = controller.get();
        InstaDialogFragment fit = (InstaDialogFragment) editor.getSupportFragmentManager().findFragmentByTag("InstaDialog");
        Bitmap blurred = ((BitmapDrawable) fit.blurView.getDrawable()).getBitmap();
        assertFalse(blurred.isRecycled());
        assertNotNull(((BitmapDrawable) fit.photoView.getDrawable()).getBitmap());

        // the save keeps the drawn frame's pixels as they are: a red pixel beside a blue one
        Bitmap frame = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        frame.setPixel(7, 8, Color.RED);
        frame.setPixel(8, 8, Color.BLUE);
        Bitmap saved = fit.new InstaSaveTask().doInBackground(frame);
        assertEquals(Color.RED, saved.getPixel(7, 8));
        assertEquals(Color.BLUE, saved.getPixel(8, 8));

        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        fit.getView().findViewById(R.id.imgSave).performClick();
        waitFor("the fitted picture", () -> editor.photoEditorView.getCurrentBitmap() != before);
        assertEquals(1, editor.editMode);
    }

    @Test
    public void beautyAndMosaicHandTheirPictureBackToTheEditor() throws IOException {
        EditImageActivity editor = openEditor(writePhoto(300, 200));
        tapTool(editor, R.string.beauty);
        WrapEditorFragment beauty = (WrapEditorFragment) editor.getSupportFragmentManager().findFragmentByTag("BeautyDialog");
        // the deform runs through the CGE stand-in, which hands back the picture it was given
        beauty.getView().findViewById(R.id.imgSave).performClick();
        waitFor("the beauty screen to close", () -> editor.getSupportFragmentManager().findFragmentByTag("BeautyDialog") == null);
        assertEquals(1, editor.editMode);
        assertEquals(300, editor.photoEditorView.getCurrentBitmap().getWidth());

        tapTool(editor, R.string.mosaic);
        waitFor("the mosaic screen", () -> editor.getSupportFragmentManager().findFragmentByTag("MosaicDialog") != null);
        idle();
        PremiumClickListener mosaic = (PremiumClickListener) editor.getSupportFragmentManager().findFragmentByTag("MosaicDialog");
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        // the top bar: cancel, then apply
        ViewGroup bar = (ViewGroup) ((ViewGroup) mosaic.getView()).getChildAt(0);
        bar.getChildAt(1).performClick();
        idle();
        Bitmap mosaicked = editor.photoEditorView.getCurrentBitmap();
        assertNotSame(before, mosaicked);
        assertEquals(300, mosaicked.getWidth());
        assertEquals(200, mosaicked.getHeight());
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("MosaicDialog"));
    }

    @Test
    public void theBeautyDegreeBarDeformsByItsValueNotByTheSumOfItsSteps() throws IOException {
        EditImageActivity editor = openEditor(writePhoto(300, 200));
        tapTool(editor, R.string.beauty);
        WrapEditorFragment beauty = (WrapEditorFragment) editor.getSupportFragmentManager().findFragmentByTag("BeautyDialog");
        waitFor("the deform filter", () -> beauty.deformHost.editor.filter != null);
        beauty.getView().findViewById(R.id.wrapBoobs).performClick();
        idle();
        // the stand-in only counts steps; this one adds up the amounts given at the markers
        float[] amount = {0};
        beauty.deformHost.editor.filter = new CGEDeformFilterWrapper() {
            @Override
            public void bloatDeform(float x, float y, float w, float h, float radius, float intensity) {
                amount[0] += intensity;
            }
        };
        // dragged up to 20 degrees and back to 10: each of the two markers stands at 10/30
        for (int degrees : new int[]{10, 20, 10}) {
            beauty.degreeBar.setCurrentDegrees(degrees);
            shadowOf(beauty.degreeBar).getOnSeekBarChangeListener().onProgressChanged(beauty.degreeBar, beauty.degreeBar.getProgress(), true);
        }
        assertEquals(2 * 10 / 30f, amount[0], 1e-4f);
    }

    @Test
    public void aQuickSecondTapOnAMosaicStyleKeepsTheFirstTapsStyle() throws IOException {
        EditImageActivity editor = openEditor(writePhoto(300, 200));
        tapTool(editor, R.string.mosaic);
        waitFor("the mosaic screen", () -> editor.getSupportFragmentManager().findFragmentByTag("MosaicDialog") != null);
        idle();
        PremiumClickListener mosaic = (PremiumClickListener) editor.getSupportFragmentManager().findFragmentByTag("MosaicDialog");
        // under the top bar and the picture: the style strip
        RecyclerView styles = (RecyclerView) ((ViewGroup) mosaic.getView()).getChildAt(2);
        View tile = styles.findViewHolderForAdapterPosition(1).itemView;
        // the second tap comes before the strip is laid out again after the first
        tile.performClick();
        tile.performClick();
        idle();
        assertSame(((MosaicAdapter) styles.getAdapter()).items.get(1), mosaic.mosaicView.mosaicItem);
    }

    /** Taps at a point of the picture view (in its own pixels), at the given time. */
    static void tap(EditImageActivity editor, float x, float y, long downTime) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(downTime, downTime + (action == MotionEvent.ACTION_UP ? 50 : 0), action, x, y, 0);
            editor.photoEditorView.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void anImageStickerIsAChangeAndFollowsTheOpacityBar() throws IOException {
        EditImageActivity editor = openEditor(writePhoto(300, 200));
        tapTool(editor, R.string.label_sticker);
        RecyclerView grid = editor.stickerViewPager.getChildAt(0).findViewById(R.id.rv);
        tapRow(grid, 0, 0);
        StickerItem2 sticker = editor.photoEditorView.getStickers().get(0);
        // touching the sticker shows its opacity on the bar; the bar sets it
        tap(editor, sticker.centerX, sticker.centerY, SystemClock.uptimeMillis());
        idle();
        assertEquals(View.VISIBLE, editor.stickerSeekBar.getVisibility());
        assertEquals(255, editor.stickerSeekBar.getProgress());
        editor.stickerSeekBar.setProgress(100);
        assertEquals(100, sticker.getOpacity());
        // a touch beside the stickers lets go of it and hides the bar
        tap(editor, 2, 2, SystemClock.uptimeMillis() + 1000);
        idle();
        assertEquals(View.GONE, editor.stickerSeekBar.getVisibility());
        assertNull(editor.photoEditorView.getCurrentSticker());

        // leaving the sticker panel with the back key keeps the sticker, so leaving the editor asks first
        editor.onBackPressed();
        idle();
        assertEquals(View.GONE, editor.stickerPanel.getVisibility());
        assertEquals(1, editor.photoEditorView.getStickers().size());
        Dialog before = ShadowDialog.getLatestDialog();
        editor.onBackPressed();
        idle();
        assertFalse("the editor closed without asking, losing the sticker", editor.isFinishing());
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void doubleTapOnATextStickerEditsItInPlace() throws IOException {
        EditImageActivity editor = openEditor(writePhoto(300, 200));
        tapTool(editor, R.string.label_text);
        TextEditorDialog first = (TextEditorDialog) editor.getSupportFragmentManager().findFragmentByTag("TextEditorDialogFragment");
        ((EditText) first.getView().findViewById(R.id.addTextEditText)).setText("Hello");
        first.getView().findViewById(R.id.imgSave).performClick();
        idle();
        editor.findViewById(R.id.textDone).performClick();
        idle();
        StickerItem2 sticker = editor.photoEditorView.getStickers().get(0);
        // On release a text sticker takes the matrix of the last handled one, here itself; Robolectric's legacy
        // Matrix.set(itself) resets it, so the sticker is put where a reset matrix leaves it (the top-left corner).
        sticker.matrix.reset();
        sticker.updateCenter();

        long t = SystemClock.uptimeMillis();
        tap(editor, sticker.centerX, sticker.centerY, t);
        tap(editor, sticker.centerX, sticker.centerY, t + 150);
        idle();
        TextEditorDialog edit = editor.textEditorDialog;
        assertNotSame(first, edit);
        assertTrue(edit.isAdded());
        EditText field = edit.getView().findViewById(R.id.addTextEditText);
        assertEquals("Hello", field.getText().toString());
        field.setText("Bye");
        edit.getView().findViewById(R.id.imgSave).performClick();
        idle();
        assertEquals(1, editor.photoEditorView.getStickers().size());
        assertEquals("Bye", ((TextStickerItem) editor.photoEditorView.getStickers().get(0)).textInfo.text);
    }
}
