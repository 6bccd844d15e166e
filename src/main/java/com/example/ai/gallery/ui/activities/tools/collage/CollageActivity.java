/*
 * Hosts the collage editor. onCreate reads image paths from the "KEY_DATA_RESULT" intent extra,
 * decodes each existing file into a bitmap, wraps each in a BorderImageView and queues it in
 * MyCollageView.stickers, and preloads an interstitial and a banner depending on subscription and
 * ad flags in the "AI_GALLERY_PREF" preferences. Background choices live in two IndexFlag lists,
 * drawable ids for images and color ints for colors, shown through BackgroundAdapter, which reads
 * the activity's isImageMode to decide which half of each row to show. SaveCollageTask snapshots
 * the collage view on the main thread, writes it as a JPEG on a worker thread, then hands the
 * saved path to the share flow. Back presses go through a discard prompt before the screen closes.
 */
package com.example.ai.gallery.ui.activities.tools.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.photoeditor.BaseActivity;
import com.example.ai.gallery.ui.activities.photos.SaveAndShareActivity;

import app.ads.inapp.ActionClickListener;
import app.ads.inapp.AdManager;
import app.ads.inapp.MultiActionClickListener;
import app.ads.inapp.MultiClickListener;
import app.ads.inapp.ToolClickListener;
import app.gallery.photos.DismissDialogSwitchListener;
import gallery.ui.handlers.AdLoadListener;
import gallery.ui.handlers.BackgroundClickListener;
import gallery.ui.handlers.CollageTouchListener;
import gallery.ui.handlers.SaveAndShareCoroutine;
import app.ads.InterstitialAdManager;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.ui.handlers.MenuOptionClickListener;
import app.drive.model.BorderImageView;
import app.drive.model.IndexFlag;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import dialogs.FileUtils;
import app.dialogs.LoadingDialog;
import app.dialogs.NetworkKt;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

@SuppressLint("NotifyDataSetChanged")
public final class CollageActivity extends BaseActivity {
    public static final int STATE_NONE = 0;
    public ImageView backArrow;
    public List<Bitmap> bitmaps;
    /**
     * Built by SharePrefsInitializer on the first getAdManager call; the lazy holder keeps that
     * value, so every later call returns the same manager instance.
     */
    public final Lazy adManager = LazyKt.lazy(SharePrefsInitializer.INSTANCE);
    public final InterstitialAdManager getAdManager(){
        return (InterstitialAdManager) adManager.getValue();
    }
    /**
     * Set to true in onCreate when an interstitial was already loaded before this screen opened;
     * the branch that starts a fresh load leaves it false.
     */
    public boolean adShown = false;


    public MyCollageView collageView;
    /**
     * Each IndexFlag here holds a color int in its index field, unlike imageItems, whose entries
     * hold drawable resource ids; both lists start with nothing selected.
     */
    public ArrayList<IndexFlag> colorItems;
    public BackgroundAdapter backgroundAdapter;
    public TextView bgColorButton;
    public TextView bgImageButton;
    public ArrayList<IndexFlag> imageItems;
    public ArrayList<String> imagePaths;
    public boolean isSaving;
    /**
     * Read by BackgroundAdapter at bind time to choose the image or color half of each row, so
     * changing it needs every visible row rebound.
     */
    public boolean isImageMode;
    public RelativeLayout loadingView;
    public TextView saveButton;
    public RecyclerView recyclerView;
    public RelativeLayout adArea;
    public TextView adTextArea;

    public CollageActivity() {
        imagePaths = new ArrayList<>();
        bitmaps = new ArrayList<>();
        imageItems = new ArrayList<>();
        colorItems = new ArrayList<>();
    }


    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            setContentView(R.layout.activity_collage);

            // The three flags gate the interstitial preload: a load starts only for a user who is
            // not subscribed and has both ad flags true; missing keys count as not subscribed and
            // ads enabled.
            boolean isSubscribedUser = getSharedPreferences("AI_GALLERY_PREF", MODE_PRIVATE).
                    getBoolean("IS_SUBSCRIBED", false);
            boolean isAIGalleryKey = getSharedPreferences("AI_GALLERY_PREF", MODE_PRIVATE).
                    getBoolean("AI_GALLERY_SHOW_ALL_ADS", true);
            boolean isInterstitialEnabled = getSharedPreferences("AI_GALLERY_PREF", MODE_PRIVATE).
                    getBoolean("interstitial_enable", true);

            if (!isSubscribedUser && isAIGalleryKey && isInterstitialEnabled) {
                // When an ad is already loaded, no second load is started; the flag just records
                // that one is ready.
                if (getAdManager().isAdLoaded()) {
                    adShown = true;
                } else {
                    InterstitialAdManager adManager = getAdManager();
                    CollageActivity key = this;
                    // The ad unit key falls back to the bundled interstitial resource string when
                    // the preference is absent, and the next line throws if the result is null.
                    String adKey = getSharedPreferences("AI_GALLERY_PREF", MODE_PRIVATE)
                            .getString("interstitial_ACTIVE", getString(R.string.interstitial_admob));
                    Intrinsics.checkNotNullExpressionValue(adKey, "SharePrefs(this).interstitialAdmob");
                    adManager.loadAd(key, adKey,
                            getSharedPreferences("AI_GALLERY_PREF", MODE_PRIVATE).
                                    getBoolean("IS_SUBSCRIBED", false),
                            getSharedPreferences("AI_GALLERY_PREF", MODE_PRIVATE).
                                    getBoolean("interstitial_enable", true),
                            NetworkKt.isNetworkAvailable(key),
                            new AdLoadListener(key));
                }
            }


            // The following check throws if the caller passed no such extra, so this screen can't
            // run without a path list.
            imagePaths = getIntent().getStringArrayListExtra("KEY_DATA_RESULT");
            Intrinsics.checkNotNull(imagePaths);
            View findViewById = findViewById(R.id.backArrow);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.backArrow)");
            backArrow = (ImageView) findViewById;
            View findViewById2 = findViewById(R.id.collageView);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.collageView)");
            collageView = (MyCollageView) findViewById2;
            View findViewById3 = findViewById(R.id.saveCollage);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.saveCollage)");
            saveButton = (TextView) findViewById3;
            View findViewById4 = findViewById(R.id.bgColor);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.bgColor)");
            bgColorButton = (TextView) findViewById4;
            View findViewById5 = findViewById(R.id.bgImage);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.bgImage)");
            bgImageButton = (TextView) findViewById5;
            View findViewById6 = findViewById(R.id.loadingView);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.loadingView)");
            loadingView = (RelativeLayout) findViewById6;

            adArea = findViewById(R.id.adArea);
            adTextArea = findViewById(R.id.adTextArea);


            View findViewById7 = findViewById(R.id.recyclerView);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.recyclerView)");
            recyclerView = (RecyclerView) findViewById7;

            // Horizontal and reversed, so item 0 of whichever list is shown is laid out at the end
            // of the row rather than the start.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));


            // Banner loading checks only the subscription flag, not the two ad flags used for the
            // interstitial; for subscribers the ad area is hidden instead.
            if(!getSharedPreferences("AI_GALLERY_PREF", MODE_PRIVATE).getBoolean("IS_SUBSCRIBED", false)) {
                AdManager adManager = new AdManager(this, this);
                String adaptiveBanner = getSharedPreferences("AI_GALLERY_PREF", MODE_PRIVATE).getString("Adaptive_banner", getString(R.string.adaptive_banner));
                adManager.loadBanner(adArea, adTextArea, adaptiveBanner);
            }
            else{
                Objects.requireNonNull(adArea).setVisibility(View.GONE);
            }

            setupCollageItems();
            setupColorItems();
            // Replaces the list made in the constructor; a path with no file on disk is skipped
            // without notice, so the collage can hold fewer images than paths passed.
            bitmaps = new ArrayList();
            Iterator<String> it = imagePaths.iterator();
            while (it.hasNext()) {
                String next = it.next();
                if (new File(next).exists()) {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse("file://" + next));
                    List<Bitmap> list = bitmaps;
                    Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                    list.add(bitmap);
                }
            }
            MyCollageView collageView = this.collageView;
            if (collageView != null) {
                List<Bitmap> list2 = bitmaps;
                int i = 0;
                // Each bitmap gets its own BorderImageView with a small random transform and a
                // touch listener, then is only queued in stickers; MyCollageView.onMeasure adds
                // them to the layout the first time it has a non-zero size.
                while (i < list2.size()) {
                    Bitmap bitmap2 = list2.get(i);
                    BorderImageView borderImageView = new BorderImageView(collageView.context);
                    borderImageView.setImageBitmap(bitmap2);
                    collageView.setRandomPosition(borderImageView);
                    borderImageView.setOnTouchListener(new CollageTouchListener(collageView, borderImageView));
                    collageView.stickers.add(borderImageView);
                    i++;
                }
                //Initialize the background color...
                RelativeLayout relativeLayout = this.collageView;
                if (relativeLayout != null) {
                    // Black is the starting background until a color or image is picked from the
                    // list.
                    relativeLayout.setBackgroundResource(R.color.black);
                    ImageView imageView = this.backArrow;
                    if (imageView != null) {
                        // Each button is wired only after the previous field is confirmed set; a
                        // missing one throws an error naming that field, and wiring the color
                        // button ends onCreate normally.
                        imageView.setOnClickListener(new ToolClickListener(this, 1));
                        TextView textView = this.saveButton;
                        if (textView != null) {
                            textView.setOnClickListener(new MultiActionClickListener(this, 1));
                            TextView textView2 = this.bgImageButton;
                            if (textView2 != null) {
                                textView2.setOnClickListener(new ActionClickListener(this, 1));
                                TextView textView3 = this.bgColorButton;
                                if (textView3 != null) {
                                    textView3.setOnClickListener(new MultiClickListener(this, 3));
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("bgColor");
                                    throw null;
                                }
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("bgImage");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("saveImage");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("backArrow");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("collageView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("collageView");
            throw null;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Add collage items
    private void setupCollageItems() {
        // Listed from 12 down to 1; with the reversed layout manager, item 0 (collage_12) sits at
        // the end of the row.
        imageItems.add(new IndexFlag(R.drawable.collage_12, false));
        imageItems.add(new IndexFlag(R.drawable.collage_11, false));
        imageItems.add(new IndexFlag(R.drawable.collage_10, false));
        imageItems.add(new IndexFlag(R.drawable.collage_9, false));
        imageItems.add(new IndexFlag(R.drawable.collage_8, false));
        imageItems.add(new IndexFlag(R.drawable.collage_7, false));
        imageItems.add(new IndexFlag(R.drawable.collage_6, false));
        imageItems.add(new IndexFlag(R.drawable.collage_5, false));
        imageItems.add(new IndexFlag(R.drawable.collage_4, false));
        imageItems.add(new IndexFlag(R.drawable.collage_3, false));
        imageItems.add(new IndexFlag(R.drawable.collage_2, false));
        imageItems.add(new IndexFlag(R.drawable.collage_1, false));
    }

    // Color items
    private void setupColorItems() {

        // Thirty swatches grouped by hue, mostly light to dark, ending with white, two greys and
        // black; Color.parseColor turns each six-digit "#rrggbb" string into a fully opaque color
        // int.
        colorItems.add(new IndexFlag(Color.parseColor("#f3b280"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#fb984d"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#ff6f00"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#f0eeaf"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#f5f16f"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#f6ee00"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#74f9a5"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#3af37e"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#00f158"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#0cc380"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#0c8c5d"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#013220"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#77c2fb"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#42aafb"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#0d94fc"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#8f7ff9"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#5b45f9"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#2000ff"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#db8ffb"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#cd55ff"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#b400ff"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#f55bc7"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#ff00b2"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#f38585"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#f94747"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#ff0000"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#ffffff"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#dbd2d2"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#877e7e"), false));
        colorItems.add(new IndexFlag(Color.parseColor("#000000"), false));
    }

    // Set loading state
    public final void setLoading(boolean z) {
        // Showing the loading view also sets a window flag that the hide branch clears, so each
        // setLoading(true) needs a matching setLoading(false), as SaveCollageTask does in
        // onPreExecute and onPostExecute.
        if (z) {
            getWindow().setFlags(16, 16);
            RelativeLayout relativeLayout = this.loadingView;
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                throw null;
            }
        } else {
            getWindow().clearFlags(16);
            RelativeLayout relativeLayout2 = this.loadingView;
            if (relativeLayout2 != null) {
                relativeLayout2.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                throw null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back no longer closes the screen directly: it opens a translucent full-screen discard
        // prompt whose cancel button just dismisses it, and outside taps or back also cancel it.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(1);
        dialog.setTitle(null);
        dialog.setContentView(R.layout.discard_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        TextView findViewById2 = (TextView) dialog.findViewById(R.id.cancel);
        TextView findViewById3 = (TextView) dialog.findViewById(R.id.discard);
        TextView findViewById5 = (TextView) dialog.findViewById(R.id.message);
        findViewById5.setText(R.string.dialog_discard_title);

        findViewById2.setOnClickListener(new DismissDialogSwitchListener(dialog, 1));
        findViewById3.setOnClickListener(new MenuOptionClickListener(dialog, this, 2));
        dialog.show();
    }

    /**
     * Dismisses the prompt first, then calls the superclass back handling directly, which bypasses
     * this class's override so the prompt does not open a second time.
     */
    public static void onDiscardClick(Dialog dialog, CollageActivity collageActivity, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(collageActivity, "this$0");
        dialog.dismiss();
        collageActivity.callSuperOnBackPressed();
    }

    // Leaves the screen without showing the discard dialog again
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    // Rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A single row layout holds both an image panel and a color panel; binding shows one of them
     * according to the activity-wide isImageMode and shows the selection mark from the row's
     * IndexFlag.
     */
    public final class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
        public final ArrayList<IndexFlag> items;

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(BackgroundViewHolder backgroundViewHolder, int i) {
            Intrinsics.checkNotNullParameter(backgroundViewHolder, "holder");
            if (CollageActivity.this.isImageMode) {
                backgroundViewHolder.imageLayout.setVisibility(View.VISIBLE);
                backgroundViewHolder.colorLayout.setVisibility(View.GONE);

                if (!items.get(i).selected) {
                    backgroundViewHolder.imageSelectedMark.setVisibility(View.GONE);
                } else {
                    backgroundViewHolder.imageSelectedMark.setVisibility(View.VISIBLE);
                }
                // In image mode the IndexFlag index is used as a drawable resource id.
                backgroundViewHolder.bgImage.setImageResource(items.get(i).index);
            } else {

                backgroundViewHolder.imageLayout.setVisibility(View.GONE);
                backgroundViewHolder.colorLayout.setVisibility(View.VISIBLE);

                if (!items.get(i).selected) {
                    backgroundViewHolder.colorSelectedMark.setVisibility(View.GONE);
                } else {
                    backgroundViewHolder.colorSelectedMark.setVisibility(View.VISIBLE);
                }

                // In color mode the same field is used as a color int, so the list given to the
                // adapter has to match the current mode.
                backgroundViewHolder.bgColorCard.setCardBackgroundColor(items.get(i).index);
            }

            // A new listener is made on each bind with the position as it stood at bind time, so
            // rows must be rebound when positions shift.
            backgroundViewHolder.itemView.setOnClickListener(new BackgroundClickListener(CollageActivity.this, this, i));
        }

        @Override
        public BackgroundViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            // Inflated against the parent for its layout params but not attached, because
            // RecyclerView attaches the row itself.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bg_view, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
            return new BackgroundViewHolder(inflate);
        }

        public BackgroundAdapter(ArrayList<IndexFlag> arrayList) {
            Intrinsics.checkNotNullParameter(arrayList, "arrayList");
            // Keeps the caller's list, not a copy, so later changes to it show after the adapter
            // is notified.
            this.items = arrayList;
        }

        /**
         * Looks up the six views of one bg_view row once, so binding only toggles visibility and
         * sets content.
         */
        public final class BackgroundViewHolder extends RecyclerView.ViewHolder {
            public ImageView bgImage;
            public CardView bgColorCard;
            public TextView imageSelectedMark;
            public TextView colorSelectedMark;
            public RelativeLayout  imageLayout;
            public RelativeLayout  colorLayout;

            public BackgroundViewHolder(View view) {
                super(view);
                View findViewById = view.findViewById(R.id.bgView);
                Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.bgView)");
                bgImage = (ImageView) findViewById;
                View findViewById2 = view.findViewById(R.id.bgColorView);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.bgColorView)");
                bgColorCard = (CardView) findViewById2;
                View findViewById3 = view.findViewById(R.id.colorSelected);
                Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.colorSelected)");
                colorSelectedMark = (TextView) findViewById3;
                View findViewById4 = view.findViewById(R.id.imageSelected);
                Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.imageSelected)");
                imageSelectedMark = (TextView) findViewById4;

                View color_Layout = view.findViewById(R.id.colorLayout);
                Intrinsics.checkNotNullExpressionValue(color_Layout, "itemView.findViewById(R.id.colorLayout)");
                colorLayout = (RelativeLayout) color_Layout;

                View image_Layout = view.findViewById(R.id.imageLayout);
                Intrinsics.checkNotNullExpressionValue(image_Layout, "itemView.findViewById(R.id.imageLayout)");
                imageLayout = (RelativeLayout) image_Layout;
            }
        }
    }

    /**
     * Runs the save in three steps: a snapshot on the main thread, the file write and media scan
     * on a worker, and the follow-up UI back on the main thread.
     */
    public final class SaveCollageTask extends AsyncTask<Void, Void, String> {
        private Bitmap captured;

        @Override
        public void onPreExecute() {
            setLoading(true);
            // The canvas is read on the main thread; the worker only writes this copy.
            collageView.setDrawingCacheEnabled(true);
            collageView.buildDrawingCache();
            Bitmap cache = collageView.getDrawingCache();
            // The copy is needed because turning the drawing cache off on the next line discards
            // it; a null cache leaves captured null, which doInBackground reports as a null
            // result.
            captured = cache == null ? null : cache.copy(cache.getConfig(), false);
            collageView.setDrawingCacheEnabled(false);
        }

        @Override
        public String doInBackground(Void[] voidArr) {
            try {
                Intrinsics.checkNotNullParameter(voidArr, "params");
                // The drawing cache was captured and turned off again in onPreExecute.
                Bitmap drawingCache = captured;
                // A missing snapshot returns null without touching storage, and onPostExecute then
                // shows the error toast.
                if (drawingCache == null) {
                    return null;
                }

                File file;
                // Both branches end in an "AiGallery" folder: from API 30 it sits under the public
                // Downloads directory, below that its base path comes from
                // FileUtils.buildStoragePath.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // For Android 11 (API 30) and above
                    file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/AiGallery");
                } else {
                    // For Android versions below 11
                    file = new File(FileUtils.buildStoragePath(new StringBuilder(), "/AiGallery"));
                }

                // If the folders still don't exist after these calls, opening the output stream
                // below throws, and the error leaves doInBackground through rethrow.
                if (!file.exists()) {
                    file.mkdirs();
                }
                File file2 = new File(file, "collage");
                if (!file2.exists()) {
                    file2.mkdirs();
                }

                // Named by local time to the second in yyyyMMdd_HHmmss form, so two saves in the
                // same second use the same name and the second overwrites the first;
                // Locale.ENGLISH keeps the digits ASCII on any device locale.
                File file3 = new File(file2.getAbsolutePath() + "/" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".jpg");
                FileOutputStream fileOutputStream = new FileOutputStream(file3);
                try {
                    // Quality 100 is the JPEG maximum; the finally block closes the stream even if
                    // compress throws.
                    drawingCache.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                } finally {
                    fileOutputStream.close();
                }
                // Scanning registers the new file with the media store so it shows up in media
                // queries; the path is returned without waiting for the scan to finish.
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file3.getAbsolutePath()}, null, new MediaScanListener(CollageActivity.this));
                return file3.getAbsolutePath();
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        @Override
        public void onPostExecute(String str) {
            // Hidden before branching, so the loading view is cleared on both the success and the
            // failure paths.
            setLoading(false);
            if (str == null) {
                Toast.makeText(getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_LONG).show();
            } else if(!getSharedPreferences("AI_GALLERY_PREF", MODE_PRIVATE).
                    getBoolean("IS_SUBSCRIBED", false)
                    && getSharedPreferences("AI_GALLERY_PREF", MODE_PRIVATE).
                    getBoolean("AI_GALLERY_SHOW_ALL_ADS", true)
                    && getSharedPreferences("AI_GALLERY_PREF", MODE_PRIVATE).
                    getBoolean("interstitial_enable",true)){
                // When the same three ad preferences checked in onCreate allow an interstitial, a
                // LoadingDialog is shown and SaveAndShareCoroutine runs with the saved path in the
                // activity's lifecycle scope, which cancels it if the activity is destroyed.
                CollageActivity collageActivity = CollageActivity.this;
                Objects.requireNonNull(collageActivity);
                LoadingDialog loadingDialog = new LoadingDialog(collageActivity);
                loadingDialog.show();
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(collageActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SaveAndShareCoroutine(collageActivity, loadingDialog, str).run(continuation));
            }
            else {
                // Otherwise the path goes straight to SaveAndShareActivity under the "path" extra,
                // and this screen finishes so that going back from there does not return here.
                Activity collageActivity = CollageActivity.this;
                Objects.requireNonNull(collageActivity);
                Intent intent = new Intent(collageActivity, SaveAndShareActivity.class);
                intent.putExtra("path", str);
                collageActivity.startActivity(intent);
                collageActivity.finish();
            }
        }
    }
}
