// The photo editor screen: opens the photo given in the intent ("path", or "SELECTED_PHOTOS"), edits it with the
// tools of ToolAdapter (crop, adjust, filter, overlay, stickers, text, fit, blur, splash, brush, mosaic, beauty),
// saves the result under Downloads/AiGallery/PhotoEditor and opens the share screen.
package com.example.ai.gallery.ui.activities.photos;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.photoeditor.BaseActivity;
import com.example.ai.gallery.photoeditor.PhotoEditorView;
import com.example.ai.gallery.photoeditor.TextEditorDialog;
import com.example.ai.gallery.photoeditor.adapters.RecyclerTabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.ads.InterstitialAdManager;
import app.dialogs.NetworkKt;
import app.editor.adapter.AdjustAdapter;
import app.editor.adapter.ColorAdapter;
import app.editor.adapter.FilterAdapter;
import app.editor.adapter.MagicBrushAdapter;
import app.editor.adapter.ToolAdapter;
import app.editor.listeners.ColorPickListener;
import app.editor.listeners.FilterListener;
import app.gallery.photos.BrushOpacityChangeListener;
import app.gallery.photos.BrushSizeChangeListener;
import app.gallery.photos.BrushSizeListener;
import app.gallery.photos.ColorPopupShowRunnable;
import app.gallery.photos.CountdownDialogClickListener;
import app.gallery.photos.EditImageRenderTask;
import app.gallery.photos.FilterIntensityChangeListener;
import app.gallery.photos.FilterIntensityChangeListenerAlt;
import app.gallery.photos.GlSurfaceTouchListener;
import app.gallery.photos.LayoutPhotoEditorRunnable;
import app.gallery.photos.MultiActionClickListener;
import app.gallery.photos.ResetAlphaRunnable;
import app.gallery.photos.ScheduledDismissClickListener;
import app.gallery.photos.StickerOpacityChangeListener;
import app.gallery.photos.StickerPagerAdapter;
import app.gallery.photos.TextStickerEditListener;
import app.gallery.photos.ToolbarActionClickListener;
import app.gallery.photos.UiDelayTask;
import app.prefs.PurchaseStatus;
import app.ui.handlers.VaultClickListener;
import app.ui.listeners2.CropDialogFragment;
import app.ui.listeners2.InstaDialogFragment;
import app.util.BitmapUtil;
import callbacks.MagicBrushListener;
import dialogs.ActionClickListener;
import dialogs.DialogActionClickListener;
import editor.EditorController;
import listeners.PremiumClickListener;
import popup.ColorPopup;
import sticker.TextInfo;
import sticker.TextStickerItem;

public class EditImageActivity extends BaseActivity implements ToolAdapter.ToolListener, FilterListener, MagicBrushListener, ColorPickListener, CropDialogFragment.EditorHost, InstaDialogFragment.InstaHost {
    public static int defaultValue;
    public static int requestCode;

    /** Tool types of ToolAdapter (the value a tool is registered with). */
    public static final int TOOL_NONE = 0;
    public static final int TOOL_BRUSH = 2;
    public static final int TOOL_TEXT = 3;
    public static final int TOOL_FILTER = 5;
    public static final int TOOL_STICKER = 8;
    public static final int TOOL_ADJUST = 9;
    public static final int TOOL_OVERLAY = 10;

    public FirebaseAnalytics analytics;
    public InterstitialAdManager adManager = new InterstitialAdManager();
    public EditorController editorController;
    public PhotoEditorView photoEditorView;
    public AdjustAdapter adjustAdapter;
    public ColorPopup colorPopup;
    public TextEditorDialog textEditorDialog;
    /** The path of the photo being edited. */
    public String imagePath;
    /** The tool whose panel is open (a ToolAdapter tool type, 0 for none). */
    public int currentToolType;
    /** 1 once the picture has changes that are not saved. */
    public int editMode;

    public ConstraintLayout rootLayout;
    public RelativeLayout imageContainer;
    public View topBarLayout;
    public View mainToolsLayout;
    public RecyclerView toolsRecyclerView;
    public View loadingView;
    public SeekBar stickerSeekBar;
    public TextView undoButton;
    public TextView redoButton;
    public ImageView eraserButton;
    public View compareButton;

    public View brushPanel;
    public View filterPanel;
    public View adjustPanel;
    public View textPanel;
    public View stickerPanel;
    public View overlayPanel;

    public RecyclerView filterRecyclerView;
    public RecyclerView overlayRecyclerView;
    public SeekBar filterIntensitySeekBar;
    public SeekBar overlayIntensitySeekBar;
    public View adjustControls;
    public RecyclerView adjustRecyclerView;
    public SeekBar adjustSeekBar;
    public ViewPager stickerViewPager;
    public RecyclerTabLayout stickerTabLayout;

    public SeekBar brushSizeSeekBar;
    public SeekBar eraserSizeSeekBar;
    public RecyclerView colorRecyclerView;
    public RecyclerView magicBrushList;
    public View brushTabsLayout;
    public View colorOptionsLayout;
    public View eraserOptionsLayout;
    public TextView brushTab;
    public TextView magicBrushTab;
    public TextView colorTab;
    public TextView shapeTab;
    public TextView eraserTab;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_image);
        analytics = FirebaseAnalytics.getInstance(this);

        rootLayout = findViewById(R.id.rootLayout);
        imageContainer = findViewById(R.id.imageContainer);
        topBarLayout = findViewById(R.id.topBarLayout);
        mainToolsLayout = findViewById(R.id.mainToolsLayout);
        toolsRecyclerView = findViewById(R.id.rvTools);
        loadingView = findViewById(R.id.loadingView);
        photoEditorView = findViewById(R.id.photoEditorView);
        stickerSeekBar = findViewById(R.id.stickerSeekBar);
        undoButton = findViewById(R.id.imgUndo);
        redoButton = findViewById(R.id.imgRedo);
        eraserButton = findViewById(R.id.imgEraser);
        compareButton = findViewById(R.id.imgCompare);

        brushPanel = findViewById(R.id.brushPanel);
        filterPanel = findViewById(R.id.filterPanel);
        adjustPanel = findViewById(R.id.adjustPanel);
        textPanel = findViewById(R.id.textPanel);
        stickerPanel = findViewById(R.id.stickerPanel);
        overlayPanel = findViewById(R.id.overlayPanel);

        filterRecyclerView = findViewById(R.id.rvFilters);
        overlayRecyclerView = findViewById(R.id.rvOverlays);
        filterIntensitySeekBar = findViewById(R.id.filterIntensitySeekBar);
        overlayIntensitySeekBar = findViewById(R.id.overlayIntensitySeekBar);
        adjustControls = findViewById(R.id.adjustControls);
        adjustRecyclerView = findViewById(R.id.adjustRecyclerView);
        adjustSeekBar = findViewById(R.id.adjustSeekBar);
        stickerViewPager = findViewById(R.id.stickerViewPager);
        stickerTabLayout = findViewById(R.id.stickerTabLayout);

        brushSizeSeekBar = findViewById(R.id.brushSizeSeekBar);
        eraserSizeSeekBar = findViewById(R.id.eraserSizeSeekBar);
        colorRecyclerView = findViewById(R.id.colorRecyclerView);
        magicBrushList = findViewById(R.id.magicBrushList);
        brushTabsLayout = findViewById(R.id.brushTabsLayout);
        colorOptionsLayout = findViewById(R.id.colorOptionsLayout);
        eraserOptionsLayout = findViewById(R.id.eraserOptionsLayout);
        brushTab = findViewById(R.id.brushTab);
        magicBrushTab = findViewById(R.id.magicBrushTab);
        colorTab = findViewById(R.id.colorTab);
        shapeTab = findViewById(R.id.shapeTab);
        eraserTab = findViewById(R.id.eraserTab);

        editorController = new EditorController(photoEditorView);
        photoEditorView.setStickerListener(new TextStickerEditListener(this));

        toolsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        toolsRecyclerView.setAdapter(new ToolAdapter(this, this));
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        overlayRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adjustRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorRecyclerView.setAdapter(new ColorAdapter(this, this));
        magicBrushList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        magicBrushList.setAdapter(new MagicBrushAdapter(this, this));
        stickerViewPager.setAdapter(new StickerPagerAdapter(this));
        stickerTabLayout.setUpWithViewPager(stickerViewPager);
        colorPopup = new ColorPopup(this, rootLayout, this);

        filterIntensitySeekBar.setOnSeekBarChangeListener(new FilterIntensityChangeListener(this));
        overlayIntensitySeekBar.setOnSeekBarChangeListener(new FilterIntensityChangeListenerAlt(this));
        adjustSeekBar.setOnSeekBarChangeListener(new BrushOpacityChangeListener(this));
        stickerSeekBar.setOnSeekBarChangeListener(new StickerOpacityChangeListener(this));
        brushSizeSeekBar.setOnSeekBarChangeListener(new BrushSizeChangeListener(this));
        eraserSizeSeekBar.setOnSeekBarChangeListener(new BrushSizeListener(this));
        compareButton.setOnTouchListener(new GlSurfaceTouchListener(this));

        findViewById(R.id.imgBack).setOnClickListener(new VaultClickListener(this, 1));
        findViewById(R.id.imgSave).setOnClickListener(new MultiActionClickListener(this, 0));
        undoButton.setOnClickListener(v -> editorController.undo());
        redoButton.setOnClickListener(v -> editorController.redo());
        eraserButton.setOnClickListener(new ActionClickListener(this, 2));
        eraserTab.setOnClickListener(new ActionClickListener(this, 2));
        brushTab.setOnClickListener(new dialogs.MultiActionClickListener(this, 2));
        magicBrushTab.setOnClickListener(new DialogActionClickListener(this, 2));
        colorTab.setOnClickListener(v -> new Handler(Looper.getMainLooper()).post(new ColorPopupShowRunnable(this)));
        shapeTab.setVisibility(View.GONE);
        findViewById(R.id.moreColors).setOnClickListener(v -> new Handler(Looper.getMainLooper()).post(new ColorPopupShowRunnable(this)));
        findViewById(R.id.eraserReset).setOnClickListener(v -> editorController.clearDrawings());
        View.OnClickListener done = new app.ui.handlers.MultiActionClickListener(this, 1);
        for (int id : new int[]{R.id.filterApply, R.id.overlayApply, R.id.adjustApply, R.id.brushApply, R.id.textDone}) {
            findViewById(id).setOnClickListener(done);
        }
        for (int id : new int[]{R.id.filterCancel, R.id.overlayCancel, R.id.adjustCancel, R.id.brushCancel}) {
            findViewById(id).setOnClickListener(v -> cancelTool());
        }
        findViewById(R.id.stickerDone).setOnClickListener(new ToolbarActionClickListener(this, 0));
        findViewById(R.id.addText).setOnClickListener(v -> openTextEditor());

        // The panels start hidden and transparent; they come back to full alpha once laid out.
        for (View panel : new View[]{brushPanel, filterPanel, adjustPanel, textPanel, stickerPanel, overlayPanel}) {
            panel.setAlpha(0.0f);
        }
        new UiDelayTask(this, 0).run();
        rootLayout.post(new ResetAlphaRunnable(this));

        loadAd();
        imagePath = getIntent().getStringExtra("path");
        if (imagePath == null) {
            imagePath = getIntent().getStringExtra("SELECTED_PHOTOS");
        }
        Bitmap bitmap = imagePath == null ? null : decodePhoto(imagePath);
        if (bitmap == null) {
            Toast.makeText(this, R.string.editor_open_failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        showLoading(true);
        photoEditorView.setImageSource(bitmap);
        imageContainer.post(new LayoutPhotoEditorRunnable(this, 0));
    }

    /** Loads the interstitial shown when the editor closes, as the prefs allow. */
    public void loadAd() {
        SharedPreferences prefs = getSharedPreferences("AI_GALLERY_PREF", 0);
        if (!prefs.getBoolean("IS_FIRST_RUN", true) && prefs.getBoolean("AI_GALLERY_SHOW_ALL_ADS", true)) {
            adManager.loadAd(this, getString(R.string.interstitial_admob), prefs.getBoolean("IS_SUBSCRIBED", false) || PurchaseStatus.isPurchased(this), prefs.getBoolean("Pic_editor_interstitial_ad_enable", true), NetworkKt.isNetworkAvailable(this), null);
        }
    }

    /** Decodes the photo at most 2048 pixels on its longer side, turned upright as its EXIF says. */
    public static Bitmap decodePhoto(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > 2048) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
            degrees = 0;
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1.0f);
        int height = view.getHeight() > 0 ? view.getHeight() : rootLayout.getHeight() / 4;
        view.setTranslationY(height);
        view.animate().translationY(0.0f).setDuration(200).start();
    }

    public void slideDown(View view) {
        view.animate().cancel();
        view.setTranslationY(0.0f);
        view.setVisibility(View.GONE);
    }

    /** Shows the progress over the screen and blocks touches while it is up. */
    public void showLoading(boolean show) {
        Window window = getWindow();
        if (show) {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    /** The brush tool: the brush layer takes the touches (the stickers stay put) with the default brush. */
    public void startBrushMode() {
        photoEditorView.setHandlingSticker(null);
        photoEditorView.editingEnabled = true;
        photoEditorView.drawingView.setBrushSize(brushSizeSeekBar.getProgress() + 10);
        photoEditorView.drawingView.setBrushEraserSize(eraserSizeSeekBar.getProgress());
        ColorAdapter colorAdapter = (ColorAdapter) colorRecyclerView.getAdapter();
        if (colorAdapter != null && !colorAdapter.colors.isEmpty()) {
            photoEditorView.drawingView.setBrushColor(Color.parseColor(colorAdapter.colors.get(colorAdapter.selectedIndex)));
        }
    }

    /** Shows or hides the undo, redo and eraser buttons of the brush. */
    public void setBrushLayout(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        undoButton.setVisibility(visibility);
        redoButton.setVisibility(visibility);
        eraserButton.setVisibility(visibility);
    }

    /** Opens the brush panel on its brush tab. */
    public void refreshBrushPanel() {
        brushTab.performClick();
    }

    /** Leaves the tool that was open: its panel goes, the brush stops and the top bar comes back. */
    public void prepareToolChange() {
        new UiDelayTask(this, 0).run();
        adjustControls.setVisibility(View.GONE);
        stickerSeekBar.setVisibility(View.GONE);
        if (editorController.photoEditor.drawingEnabled) {
            editorController.setBrushDrawingMode(false);
            setBrushLayout(false);
        }
        photoEditorView.editingEnabled = false;
        topBarLayout.setVisibility(View.VISIBLE);
    }

    public void openTextEditor() {
        slideDown(mainToolsLayout);
        slideUp(textPanel);
        TextEditorDialog dialog = new TextEditorDialog();
        dialog.show(getSupportFragmentManager(), "TextEditorDialogFragment");
        textEditorDialog = dialog;
        dialog.dismissListener = new TextEditorDialog.DismissListener() {
            @Override
            public void onDismissed() {
                photoEditorView.editingEnabled = false;
                photoEditorView.invalidate();
            }

            @Override
            public void onTextUpdated(TextInfo textInfo) {
                photoEditorView.addSticker(new TextStickerItem(EditImageActivity.this, textInfo));
                editMode = 1;
            }
        };
    }

    /** Selects an adjust item: the intensity bar shows its position. */
    public void onAdjustSelected(AdjustAdapter.AdjustItem item) {
        adjustAdapter.selectedIndex = adjustAdapter.items.indexOf(item);
        adjustSeekBar.setProgress(Math.round(item.progress * adjustSeekBar.getMax()));
    }

    /** After a tool replaced the picture: fits the picture view again. */
    public void refreshEditor() {
        photoEditorView.setHandlingSticker(null);
        showLoading(true);
        imageContainer.post(new LayoutPhotoEditorRunnable(this, 0));
    }

    /** After the brush strokes were merged into the picture. */
    public void onBrushApplied() {
        topBarLayout.setVisibility(View.VISIBLE);
        photoEditorView.editingEnabled = false;
        currentToolType = TOOL_NONE;
        editMode = 1;
    }

    /** After the sticker panel is closed: the tool strip comes back. */
    public void onStickerCleared() {
        stickerSeekBar.setVisibility(View.GONE);
        slideDown(stickerPanel);
        slideDown(textPanel);
        slideUp(mainToolsLayout);
        if (!photoEditorView.getStickers().isEmpty()) {
            editMode = 1;
        }
        currentToolType = TOOL_NONE;
    }

    /** Applies the open tool to the picture and closes its panel. */
    public void onDoneClick() {
        switch (currentToolType) {
            case TOOL_BRUSH:
                showLoading(true);
                new Handler(Looper.getMainLooper()).post(new EditImageRenderTask(this, 0));
                return;
            case TOOL_FILTER:
            case TOOL_OVERLAY:
            case TOOL_ADJUST:
                showLoading(true);
                photoEditorView.getGLSurfaceView().getResultBitmap(bitmap -> {
                    if (bitmap != null) {
                        photoEditorView.setImageSource(bitmap);
                    }
                    photoEditorView.getGLSurfaceView().setFilterEffect("");
                    editMode = 1;
                    closeTool();
                    showLoading(false);
                });
                return;
            case TOOL_TEXT:
            case TOOL_STICKER:
                photoEditorView.setHandlingSticker(null);
                onStickerCleared();
                return;
            default:
                closeTool();
        }
    }

    /** Leaves the open tool without applying it. */
    public void cancelTool() {
        if (currentToolType == TOOL_FILTER || currentToolType == TOOL_OVERLAY || currentToolType == TOOL_ADJUST) {
            photoEditorView.getGLSurfaceView().setFilterEffect("");
        } else if (currentToolType == TOOL_BRUSH) {
            editorController.clearDrawings();
        }
        closeTool();
    }

    public void closeTool() {
        prepareToolChange();
        slideUp(mainToolsLayout);
        currentToolType = TOOL_NONE;
    }

    @Override
    public void onColorSelected(String color) {
        editorController.photoEditor.setBrushColor(Color.parseColor(color));
    }

    /** Whether the tool shows a panel of the screen (the others open a dialog or change the picture at once). */
    public boolean isPanelTool(int toolType) {
        return toolType == TOOL_BRUSH || toolType == TOOL_TEXT || toolType == TOOL_FILTER || toolType == TOOL_STICKER || toolType == TOOL_ADJUST || toolType == TOOL_OVERLAY;
    }

    @Override
    public void onBackPressed() {
        if (isPanelTool(currentToolType)) {
            cancelTool();
            return;
        }
        if (editMode == 0) {
            super.onBackPressed();
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.editor_exit_dialog);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.findViewById(R.id.discard).setOnClickListener(new ScheduledDismissClickListener(this, dialog, 0));
        dialog.findViewById(R.id.cancel).setOnClickListener(new CountdownDialogClickListener(this, dialog, 0));
        dialog.show();
    }

    /** Filter previews (no filter drawn on them by the stand-in renderer), then the filter panel. */
    public class LoadFilterTask extends PreviewPanelTask {
        public LoadFilterTask() {
            super(BitmapUtil.getFilters(), filterRecyclerView, filterIntensitySeekBar, 100, filterPanel);
        }
    }

    /** Overlay previews, then the overlay panel. */
    public class LoadOverlayTask extends PreviewPanelTask {
        public LoadOverlayTask() {
            super(BitmapUtil.getOverlays(), overlayRecyclerView, overlayIntensitySeekBar, 70, overlayPanel);
        }
    }

    /** One preview per item into the panel's list, the intensity bar set, then the panel slides up. */
    public class PreviewPanelTask extends AsyncTask<Void, Void, List<Bitmap>> {
        public final List<BitmapUtil.FilterItem> items;
        public final RecyclerView list;
        public final SeekBar intensityBar;
        public final int intensity;
        public final View panel;

        public PreviewPanelTask(List<BitmapUtil.FilterItem> items, RecyclerView list, SeekBar intensityBar, int intensity, View panel) {
            this.items = items;
            this.list = list;
            this.intensityBar = intensityBar;
            this.intensity = intensity;
            this.panel = panel;
        }

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public List<Bitmap> doInBackground(Void... voids) {
            return previews(items.size());
        }

        @Override
        public void onPostExecute(List<Bitmap> previews) {
            list.setAdapter(new FilterAdapter(previews, EditImageActivity.this, getApplicationContext(), items));
            intensityBar.setProgress(intensity);
            slideDown(mainToolsLayout);
            slideUp(panel);
            showLoading(false);
        }
    }

    /**
     * The frame of a full-screen editor tool: black, with cancel and apply; apply puts the tool's
     * result into the editor as an unsaved change.
     */
    public static LinearLayout toolScreen(DialogFragment tool, java.util.function.Supplier<Bitmap> result) {
        Context context = tool.requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView close = new TextView(context);
        close.setText(R.string.editor_cancel);
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(v -> tool.dismiss());
        TextView apply = new TextView(context);
        apply.setText(R.string.editor_apply);
        apply.setTextColor(Color.WHITE);
        apply.setPadding(24, 24, 24, 24);
        apply.setOnClickListener(v -> {
            if (tool.getActivity() instanceof EditImageActivity) {
                EditImageActivity activity = (EditImageActivity) tool.getActivity();
                activity.photoEditorView.setImageSource(result.get());
                activity.editMode = 1;
                activity.refreshEditor();
            }
            tool.dismiss();
        });
        bar.addView(close, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(apply);
        root.addView(bar);
        return root;
    }

    public List<Bitmap> previews(int count) {
        Bitmap thumbnail = BitmapUtil.thumbnail(photoEditorView.getCurrentBitmap(), 200);
        List<Bitmap> previews = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            previews.add(thumbnail);
        }
        return previews;
    }

    /** The square-fit screen, over a blurred copy of the picture. */
    public class FitTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            return BitmapUtil.blur(photoEditorView.getCurrentBitmap());
        }

        @Override
        public void onPostExecute(Bitmap blurred) {
            showLoading(false);
            InstaDialogFragment instaDialogFragment = new InstaDialogFragment();
            instaDialogFragment.sourceBitmap = photoEditorView.getCurrentBitmap();
            instaDialogFragment.blurredBitmap = blurred;
            instaDialogFragment.host = EditImageActivity.this;
            instaDialogFragment.show(getSupportFragmentManager(), "InstaDialog");
        }
    }

    /** Splash (a grey picture) or blur (a blurred picture) of the whole picture. */
    public class SplashBlurTask extends AsyncTask<Void, Void, Bitmap> {
        public final boolean splash;

        public SplashBlurTask(boolean splash) {
            this.splash = splash;
        }

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            Bitmap bitmap = photoEditorView.getCurrentBitmap();
            return splash ? BitmapUtil.grayscale(bitmap) : BitmapUtil.blur(bitmap);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            photoEditorView.setImageSource(bitmap);
            editMode = 1;
            showLoading(false);
        }
    }

    /** The mosaic editor on a copy of the picture. */
    public class MosaicTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            Bitmap bitmap = photoEditorView.getCurrentBitmap();
            return bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            showLoading(false);
            PremiumClickListener mosaicDialog = new PremiumClickListener();
            mosaicDialog.sourceBitmap = bitmap;
            mosaicDialog.show(getSupportFragmentManager(), "MosaicDialog");
        }
    }

    /** The owner of a save: the scan client and the share-screen runnable reach the activity through it. */
    public class EditImageSaveCallback {
        public EditImageActivity getActivity() {
            return EditImageActivity.this;
        }
    }

    /** Writes the edited picture as a new JPEG, scans it and opens the share screen with its path. */
    public class SaveImageTask extends AsyncTask<Void, Void, String> {
        public Bitmap picture;

        @Override
        public void onPreExecute() {
            showLoading(true);
            photoEditorView.setHandlingSticker(null);
            picture = photoEditorView.createEditedBitmap(photoEditorView.getCurrentBitmap());
        }

        @Override
        public String doInBackground(Void... voids) {
            File folder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AiGallery/PhotoEditor")
                    : new File(Environment.getExternalStorageDirectory(), "AiGallery/PhotoEditor");
            if (!folder.exists() && !folder.mkdirs()) {
                return null;
            }
            File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream stream = new FileOutputStream(file)) {
                if (!picture.compress(Bitmap.CompressFormat.JPEG, 95, stream)) {
                    return null;
                }
            } catch (IOException e) {
                return null;
            }
            return file.getAbsolutePath();
        }

        @Override
        public void onPostExecute(String path) {
            showLoading(false);
            if (path == null) {
                Toast.makeText(EditImageActivity.this, R.string.editor_save_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            editMode = 0;
            EditImageSaveCallback callback = new EditImageSaveCallback();
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{path}, new String[]{"image/jpeg"}, new MediaScanClient(callback));
            new Handler(Looper.getMainLooper()).post(new OpenShareScreenRunnable(callback, path));
        }
    }
}
