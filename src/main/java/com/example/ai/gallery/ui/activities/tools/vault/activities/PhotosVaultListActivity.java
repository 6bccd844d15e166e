/*
 * Shows the files of one vault folder in a three-column grid and runs a multi-select mode over
 * them. onCreate resolves the folder from the intent extras, fills photos through loadPhotos and
 * binds a PhotoAdapter. togglePhotoSelection, clearSelection and deselectAll keep selectedPhotos,
 * each model's selected flag and the two toolbars in step, and the visibility of selectedLayout
 * doubles as the selection-mode flag. A receiver registered in onResume reloads the folder
 * whenever an "updatePhotos" broadcast arrives.
 */
package com.example.ai.gallery.ui.activities.tools.vault.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.airbnb.lottie.LottieAnimationView;
import com.example.ai.gallery.photoeditor.BaseActivity;
import com.example.ai.gallery.ui.activities.MainActivity;

import app.ads.inapp.MultiClickListener;

import app.drive.model.GalleryModel;

import app.ui.handlers.ActionClickListener;
import app.ui.handlers.DialogClickListener;
import app.ui.handlers.GalleryClickDispatcher;
import app.ui.handlers.NavigationClickListener;

import java.io.File;
import java.util.ArrayList;

import adapters.PhotoAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

@SuppressLint("NotifyDataSetChanged")
public final class PhotosVaultListActivity extends BaseActivity  {
    public String folderPath;
    public String folderName;
    public ImageView backArrow;
    public PhotoAdapter photoAdapter;
    public RecyclerView recyclerView;
    /**
     * photos is the adapter's data; selectedPhotos holds the subset the user has picked, and
     * isAllSelected compares the two by size.
     */
    public ArrayList<GalleryModel> photos = new ArrayList();
    public ArrayList<GalleryModel> selectedPhotos = new ArrayList();
    public RelativeLayout selectedLayout;
    public RelativeLayout toolbarLayout;
    public ImageView selectAll;
    public ImageView unHide;
    public ImageView addImage;
    public ImageView cancelSelected;
    public TextView selectedCount;
    public LottieAnimationView loadingPhotoData;
    public TextView noDataFound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos_vault_list);

        folderPath = getIntent().getStringExtra("path");
        folderName = getIntent().getStringExtra("name");

        ((TextView) findViewById(R.id.title)).setText(folderName);
        backArrow = findViewById(R.id.backArrow);
        selectedLayout = findViewById(R.id.selectedLayout);
        toolbarLayout = findViewById(R.id.toolbarLayout);
        loadingPhotoData = findViewById(R.id.loadingPhotoData);
        selectAll = findViewById(R.id.selectAll);
        selectedCount = findViewById(R.id.selected);
        noDataFound = findViewById(R.id.noDataFound);
        recyclerView = findViewById(R.id.recyclerView);
        unHide = findViewById(R.id.unHide);
        addImage = findViewById(R.id.addImage);
        cancelSelected = findViewById(R.id.cancelSelected);

        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The folder name is appended only when the path does not already end with it,
        // case-sensitively: path "/v/Vault" with name "Trip" becomes "/v/Vault/Trip", while
        // "/v/Vault/Trip" is left as is.
        if (!StringsKt.endsWith(folderPath, folderName, false)) {
            folderPath = folderPath + "/" + folderName;
        }

        photos = loadPhotos();
        // Both branches bind an adapter, even for an empty list, so the later notifyDataSetChanged
        // in deselectAll always has one; only the empty-state label differs.
        if (photos.size() > 0) {
            photoAdapter = new PhotoAdapter(PhotosVaultListActivity.this, photos);
            recyclerView.setAdapter(photoAdapter);
            noDataFound.setVisibility(View.GONE);
        } else {
            noDataFound.setVisibility(View.VISIBLE);
            photoAdapter = new PhotoAdapter(PhotosVaultListActivity.this, photos);
            recyclerView.setAdapter(photoAdapter);
        }
        loadingPhotoData.setVisibility(View.GONE);

        backArrow.setOnClickListener(new MultiClickListener(this, 4));
        cancelSelected.setOnClickListener(new NavigationClickListener(this, 3));
        selectAll.setOnClickListener(new ActionClickListener(this, 3));
        unHide.setOnClickListener(new GalleryClickDispatcher(this, 2));
        addImage.setOnClickListener(new DialogClickListener(this, 3));

    }

    /**
     * Toggling always swaps the normal toolbar for the selection bar. Membership uses contains and
     * remove, so it follows GalleryModel's equality, and then the counter and the select-all icon
     * are refreshed.
     */
    public final void togglePhotoSelection(GalleryModel photo) {
        toolbarLayout.setVisibility(View.GONE);
        selectedLayout.setVisibility(View.VISIBLE);
        if (selectedPhotos.contains(photo)) {
            selectedPhotos.remove(photo);
        } else {
            selectedPhotos.add(photo);
        }
        this.selectedCount.setText(String.valueOf(selectedPhotos.size()));
        selectAll.setSelected(isAllSelected());
    }

    public final void clearSelection() {
        selectAll.setSelected(false);
        selectedLayout.setVisibility(View.GONE);
        // A new list replaces the old one instead of clearing it, so any holder of the previous
        // reference keeps its contents.
        selectedPhotos = new ArrayList();
        // The static selection flag kept on MainActivity is reset along with the local state.
        MainActivity.selectionMode = false;
        toolbarLayout.setVisibility(View.VISIBLE);
        deselectAll();
    }

    /**
     * Every entry of folderPath, subdirectories included, becomes a GalleryModel with its path,
     * its name and selected set to false. A missing or unreadable folder makes listFiles return
     * null, which yields an empty list. The result is reversed from listFiles order, which the
     * platform does not guarantee to be sorted.
     */
    public final ArrayList<GalleryModel> loadPhotos() {
        ArrayList<GalleryModel> photos = new ArrayList<>();
        File photoDir = new File(folderPath + '/');
        File[] photoFiles = photoDir.listFiles();
        if (photoFiles != null && !(photoFiles.length == 0)) {
            for (File photoFile : photoFiles) {
                GalleryModel photo = new GalleryModel();
                photo.path = photoFile.getAbsolutePath();
                photo.title = photoFile.getName();
                photo.selected = false;
                photos.add(photo);
            }
        }
        CollectionsKt.reverse(photos);
        return photos;
    }

    /**
     * Only the counts are compared: with 12 photos and 12 selected this returns true, and with no
     * photos and nothing selected it also returns true.
     */
    public final boolean isAllSelected() {
        return selectedPhotos.size() == photos.size();
    }

    /**
     * Clears each model's selected flag and redraws the whole grid; photoAdapter must already be
     * set, which onCreate ensures.
     */
    public final void deselectAll() {
        int size = photos.size();
        for (int i = 0; i < size; i++) {
            GalleryModel photo = photos.get(i);
            photo.selected = false;
        }

        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode when the selection bar is shown, and only otherwise
        // closes the activity.
        if (selectedLayout.getVisibility() == View.VISIBLE) {
            clearSelection();
        } else {
            super.onBackPressed();
        }
    }

    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rebuilds the list and a fresh adapter the same way onCreate does; selectedPhotos is
            // not touched here.
            if ("updatePhotos".equals(intent.getAction())) {
                photos = loadPhotos();
                if (photos.size() > 0) {
                    photoAdapter = new PhotoAdapter(PhotosVaultListActivity.this, photos);
                    recyclerView.setAdapter(photoAdapter);
                    noDataFound.setVisibility(View.GONE);
                } else {
                    noDataFound.setVisibility(View.VISIBLE);
                    photoAdapter = new PhotoAdapter(PhotosVaultListActivity.this, photos);
                    recyclerView.setAdapter(photoAdapter);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(updateReceiver);
        } catch (NullPointerException e) {
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onResume() {
        super.onResume();
        try {
            // From API 33, registerReceiver has an overload that takes receiver flags. It is used
            // here with a literal value, which is why WrongConstant is suppressed, while older
            // versions use the two-argument form. Any failure is only logged.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(updateReceiver, new IntentFilter("updatePhotos"), 2);
            } else {
                registerReceiver(updateReceiver, new IntentFilter("updatePhotos"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
