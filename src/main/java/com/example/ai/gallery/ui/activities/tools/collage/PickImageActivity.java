/*
 * Lets the user pick between a minimum and a maximum number of images from device albums and, on
 * Done, passes their paths to CollageActivity. onCreate reads the limits from the intent and sizes
 * the strip of selected items from the screen height. It also loads a native ad unless the user is
 * subscribed or an ad preference is off, and starts a MediaLoadTask, handing it this activity.
 * selectedImages drives both the count label and the paths handed on. onBackPressed closes an open
 * album grid before leaving the screen.
 */
package com.example.ai.gallery.ui.activities.tools.collage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.photoeditor.BaseActivity;

import app.ads.inapp.AdManager;
import app.drive.model.GalleryModel;
import app.drive.model.ImageEntry;
import app.gallery.adapter2.AlbumPickerAdapter;
import app.gallery.adapter2.ImagePickerAdapter;
import app.ui.handlers.DialogClickListener;
import gallery.ui.handlers.MediaLoadTask;
import gallery.ui.handlers.NameComparator;

import callbacks.ImageLoadCallback;
import pickers.AlbumPickerHost;
import pickers.ImagePickerHost;

import java.util.ArrayList;
import java.util.List;

public class PickImageActivity extends BaseActivity implements View.OnClickListener, AlbumPickerHost, ImagePickerHost, ImageLoadCallback {
    public static final int defaultCode = 0;
    public AlbumPickerAdapter albumAdapter;
    public GridView albumGrid;
    /**
     * Used only when the intent has no extras at all; with extras present, a missing key defaults
     * to 12.
     */
    public int maxImages = 9;
    public int minImages = defaultCode + 1;
    public ArrayList<ImageEntry> selectedImages = new ArrayList<>();
    public ArrayList<String> imagePaths = new ArrayList<>();
    public List<GalleryModel> albums = new ArrayList<>();
    public LinearLayout selectedItemsLayout;
    public HorizontalScrollView selectedScroll;
    public ImagePickerAdapter selectedAdapter;
    public ArrayList<ImageEntry> images = new ArrayList<>();
    public ArrayList<ImageEntry> albumImages = new ArrayList<>();
    public GridView albumListGrid;
    /**
     * Pixel height of the horizontal strip of selected images, computed in onCreate.
     */
    public int scrollHeight = defaultCode;
    public TextView totalImageText;

    public TextView toolbarTitle;


    public void onClick(View view) {
        // Only the Done button is handled; any other view routed here is ignored.
        if (view.getId() == R.id.btnDone) {
            ArrayList<ImageEntry> selected = selectedImages;
            ArrayList<String> mSelectedImagePaths = new ArrayList();
            for (int i = defaultCode; i < selected.size(); i++) {
                mSelectedImagePaths.add(selected.get(i).path);
            }
            // The count is checked before any file is read, so too few selections only show a
            // toast. Duration defaultCode 0 is Toast.LENGTH_SHORT.
            if (mSelectedImagePaths.size() < minImages) {
                StringBuilder message = new StringBuilder("Please select at least ");
                message.append(minImages);
                message.append(" image");
                Toast.makeText(this, message.toString(), defaultCode).show();
                return;
            }
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Loading...");
            progressDialog.setMessage("Please wait while we load the data.");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
            boolean imageCorruptedFound = false;
            for (int j = defaultCode; j < mSelectedImagePaths.size(); j++) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decoding bounds reads only the image header and allocates no pixels; a file that
                // cannot be decoded leaves outWidth or outHeight at -1.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(mSelectedImagePaths.get(j), options);
                // A single undecodable file blocks the whole selection, but the loop still checks
                // the remaining files.
                if (options.outWidth == -1 || options.outHeight == -1) {
                    imageCorruptedFound = true;
                }
            }
            progressDialog.dismiss();
            if (!imageCorruptedFound) {
                Intent intent = new Intent(this, CollageActivity.class);
                // The paths go under "KEY_DATA_RESULT" in selection order, and finish removes this
                // picker from the back stack.
                intent.putStringArrayListExtra("KEY_DATA_RESULT", mSelectedImagePaths);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(this, "Corrupt image found!", defaultCode).show();
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE and flag 1024 is
        // WindowManager.LayoutParams.FLAG_FULLSCREEN; the feature must be requested before
        // setContentView.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_pick_image);
        SharedPreferences preferences = this.getSharedPreferences("AI_GALLERY_PREF", Context.MODE_PRIVATE);
        // Subscribers never see the ad area. Others get a native ad only when both ad flags are
        // true (each defaults to true), using the unit id from preferences or, failing that, the
        // native_large string.
        if (preferences.getBoolean("IS_SUBSCRIBED", false)) {
            findViewById(R.id.adLayout).setVisibility(View.GONE);
        } else {
            if (preferences.getBoolean("AI_GALLERY_SHOW_ALL_ADS", true) && preferences.getBoolean("Exit_native_enable", true)) {
                FrameLayout mAdContainerView = findViewById(R.id.nativeAdArea);
                TextView adTextArea = findViewById(R.id.adTextArea);
                new AdManager(PickImageActivity.this, PickImageActivity.this)
                        .loadNativeAd(mAdContainerView, adTextArea, R.layout.native_ad_without_media, preferences.getString("Exit_native_ad_unit", getString(R.string.native_large)));
            } else {
                findViewById(R.id.adLayout).setVisibility(View.GONE);
            }
        }
        ImageView mIvCancel = findViewById(R.id.backArrow);
        mIvCancel.setOnClickListener(new DialogClickListener(PickImageActivity.this, 1));

        toolbarTitle = findViewById(R.id.titleToolbar);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            maxImages = extras.getInt("KEY_LIMIT_MAX_IMAGE", 12);
            minImages = extras.getInt("KEY_LIMIT_MIN_IMAGE", 1);
            // An inverted range or a minimum below 1 closes the screen; finish does not return, so
            // the rest of onCreate still runs.
            if (minImages > maxImages) {
                finish();
            }
            if (minImages < 1) {
                finish();
            }
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The integer steps truncate: a 2000 px tall screen gives 500, then 5, then a strip height
        // of 400 px; 1920 px gives 480, 4 and 320 px.
        int convertValue = (int) (((float) displayMetrics.heightPixels / 100.0f) * 25.0f);
        int scaledHeight = convertValue / 100;
        scrollHeight = scaledHeight * 80;
        toolbarTitle.setText(getResources().getString(R.string.select_photos));
        albumListGrid = findViewById(R.id.gridViewListAlbum);
        totalImageText = findViewById(R.id.txtTotalImage);
        findViewById(R.id.btnDone).setOnClickListener(this);
        selectedItemsLayout = findViewById(R.id.layoutListItemSelect);
        selectedScroll = findViewById(R.id.horizontalScrollView);
        ViewGroup.LayoutParams layoutParams = selectedScroll.getLayoutParams();
        layoutParams.height = scrollHeight;
        albumGrid = findViewById(R.id.gridViewAlbum);

        try {
            images.sort(NameComparator.INSTANCE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        albumAdapter = new AlbumPickerAdapter(this, R.layout.piclist_row_album, images);

        albumAdapter.host = PickImageActivity.this;
        // Loading starts only after the adapter and its host are set, with an empty argument
        // array.
        new MediaLoadTask(this, PickImageActivity.this).execute(new String[defaultCode]);
        updateTotalImageText();
    }

    @Override
    public void onBackPressed() {
        // When the album grid is showing, Back hides it, clears the album's images and restores
        // the title instead of leaving the activity.
        if (albumListGrid.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
            return;
        }
        albumImages.clear();
        selectedAdapter.notifyDataSetChanged();
        albumListGrid.setVisibility(View.GONE);
        toolbarTitle.setText(getResources().getString(R.string.select_photos));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            // 0 is PackageManager.PERMISSION_GRANTED. A denial or an empty result (a cancelled
            // request) closes the picker; a grant starts the media load.
            if (grantResults.length <= 0 || grantResults[defaultCode] != 0) {
                finish();
            } else {
                new MediaLoadTask(this, PickImageActivity.this).execute(new String[defaultCode]);
            }
        } else if (requestCode == 1002 && grantResults.length > 0) {
            int firstResult = grantResults[defaultCode];
        }
    }

    public void updateTotalImageText() {
        // Shows the current number of selected images through the text_images format string.
        totalImageText.setText(String.format(getResources().getString(R.string.text_images), new Object[]{selectedImages.size()}));
    }
}
