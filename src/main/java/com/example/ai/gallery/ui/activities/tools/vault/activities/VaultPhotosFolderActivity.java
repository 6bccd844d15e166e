/*
 * Shows the subfolders of the photo vault directory as a four-column grid headed by a "create"
 * placeholder. reloadItems rebuilds items from loadFolders. loadFolders describes each
 * subdirectory using the entry count and last-entry path that getFolderPreview reports. onCreate
 * runs that load once, then sets a ContextHolder adapter and the back and add click listeners. An
 * "updatePhotos" broadcast, received while registered between onResume and onDestroy, repeats the
 * load and swaps in a new adapter.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.airbnb.lottie.LottieAnimationView;
import com.example.ai.gallery.photoeditor.BaseActivity;

import kotlin.collections.EmptyList;

import app.ui.listeners.RecoveryClickListener;
import app.ui.listeners.VaultClickListener;

import app.dialogs.VaultPaths;

import app.drive.model.GalleryModel;

import adapters.ContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VaultPhotosFolderActivity extends BaseActivity {
  /**
   * Position of the placeholder in items; every folder entry sits after it.
   */
  public static final int defaultPosition = 0;
  public ImageView backArrow;
  public ImageView addImage;
  public LottieAnimationView loadingView;
  public RecyclerView recyclerView;
  public ContextHolder adapter;
  /**
   * Each reload assigns a new list here, so an adapter built earlier is not given the new folders
   * unless it is replaced.
   */
  public ArrayList<GalleryModel> items = new ArrayList<>();

  public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(intent, "intent");
      // Broadcasts with any other action are ignored.
      if (Intrinsics.areEqual(intent.getAction(), "updatePhotos")) {
        VaultPhotosFolderActivity.this.reloadItems();

        // Replaced because items now refers to the list made by the reload just above.
        adapter = new ContextHolder(VaultPhotosFolderActivity.this, items);
        recyclerView.setAdapter(adapter);
      }
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vault_photos_folder);


    View findViewById = findViewById(R.id.backArrow);
    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.backArrow)");
    this.backArrow = (ImageView) findViewById;

    View findViewById2 = findViewById(R.id.addImage);
    Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.addImage)");
    this.addImage = (ImageView) findViewById2;

    View findViewById3 = findViewById(R.id.loadingPhotoData);
    Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.loadingPhotoData)");
    this.loadingView = (LottieAnimationView) findViewById3;

    View findViewById4 = findViewById(R.id.recyclerViewPhotos);
    Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.recyclerViewPhotos)");
    this.recyclerView = (RecyclerView) findViewById4;

    // Called straight after the assignment above; the null check that follows guards the later
    // uses.
    this.recyclerView.setHasFixedSize(true);
    RecyclerView recyclerView2 = this.recyclerView;
    if (recyclerView2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("recyclerViewPhotos");
      throw null;
    }

    // Four cells per row, the first taken by the placeholder.
    recyclerView2.setLayoutManager(new GridLayoutManager(this, 4));
    // Fills items before the adapter is built from it below.
    reloadItems();


    LottieAnimationView lottieAnimationView = this.loadingView;
    if (lottieAnimationView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("loadingPhotoData");
      throw null;
    }

    // Hidden immediately, since the folder scan has already finished on this thread.
    lottieAnimationView.setVisibility(View.GONE);


    adapter = new ContextHolder(this, items);
    RecyclerView recyclerView3 = this.recyclerView;
    if (recyclerView3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("recyclerViewPhotos");
      throw null;
    }

    recyclerView3.setAdapter(adapter);
    ImageView imageView = this.backArrow;
    if (imageView != null) {
      // Each button gets its own listener class, constructed with this activity and an integer.
      imageView.setOnClickListener(new RecoveryClickListener(this, 3));

      ImageView imageView2 = this.addImage;
      if (imageView2 != null) {
        imageView2.setOnClickListener(new VaultClickListener(this, 2));


      } else {
        Intrinsics.throwUninitializedPropertyAccessException("addImage");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("backArrow");
      throw null;
    }
  }

  /**
   * items is replaced on every call, with an empty list when the vault directory is missing. The
   * placeholder always goes in at index 0, e.g. 2 folders give 3 items with the folders at indices
   * 1 and 2.
   */
  public final void reloadItems() {
    // The directory is scanned twice when it exists: once for the null test and once for the list
    // that is kept.
    if (loadFolders() != null) {
      ArrayList<GalleryModel> folders = loadFolders();
      Intrinsics.checkNotNull(folders);
      items = folders;
    } else {
      items = new ArrayList<>();
    }
    // Placeholder entry shown first in the grid
    GalleryModel galleryModel = new GalleryModel();
    galleryModel.title = "create";
    galleryModel.path = "create";
    galleryModel.folderName = "create";
    items.add(defaultPosition, galleryModel);
  }

  /**
   * Null means the photo vault directory is missing. An empty list means it exists but has no
   * entries or could not be listed. Only directories produce models. For example, subfolders "X"
   * with 2 entries and "Y" with none yield X with size 2.0 and its last entry as path, and Y
   * marked "empty" with its own path.
   */
  public final ArrayList<GalleryModel> loadFolders() {
    ArrayList<GalleryModel> files = new ArrayList<>();
    File file = new File(VaultPaths.VAULT_PHOTO_DIR + '/');
    if (!file.exists()) {
      return null;
    }
    File[] listFiles = file.listFiles();
    if (listFiles != null && listFiles.length != 0) {
      for (File file2 : listFiles) {
        if (file2.isDirectory()) {
          // Re-entrant with the synchronized getFolderPreview, since both lock this activity.
          synchronized (this) {
            List<String> folderPreview = getFolderPreview(file2);
            if (!folderPreview.isEmpty()) {
              GalleryModel galleryModel = new GalleryModel();
              galleryModel.title = file2.getName();
              // The count string becomes a double, e.g. "2" gives 2.0. The last-entry path fills
              // both path and folderName.
              galleryModel.size = Double.parseDouble(folderPreview.get(0));
              galleryModel.path = folderPreview.get(1);
              galleryModel.folderName = folderPreview.get(1);
              files.add(galleryModel);
            } else {
              GalleryModel galleryModel2 = new GalleryModel();
              galleryModel2.title = file2.getName();
              // Marks a subdirectory with no entries. path falls back to the folder itself, as
              // there is no file to preview.
              galleryModel2.folderName = "empty";
              galleryModel2.path = file2.getPath();
              files.add(galleryModel2);
            }

          }
        }
      }
    }
    return files;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    try {
      // Any NullPointerException is logged and then swallowed.
      unregisterReceiver(this.updateReceiver);
    } catch (NullPointerException e) {
      e.printStackTrace();

    }
  }

  @SuppressLint("WrongConstant")
  @Override
  public void onResume() {
    super.onResume();
    try {
      IntentFilter intentFilter = new IntentFilter("updatePhotos");
      // From API 33 the flags overload is used. The raw int is why the method suppresses
      // WrongConstant.
      if (Build.VERSION.SDK_INT >= 33) {
        registerReceiver(this.updateReceiver, intentFilter, 2);
      } else {
        registerReceiver(this.updateReceiver, intentFilter);
      }
    } catch (Exception e) {
      // Registration failures are logged only, leaving the grid without broadcast refreshes.
      e.printStackTrace();
    }
  }

  // Returns [file count, path of the last file], or an empty list for an empty folder
  public final synchronized List<String> getFolderPreview(File folder) {
    List arrayList;
    File[] files = folder.listFiles();
    if (files != null && (!(files.length == 0))) {
      arrayList = new ArrayList();
      List list = arrayList;
      list.add(String.valueOf(files.length));
      String absolutePath = files[files.length - 1].getAbsolutePath();
      Intrinsics.checkNotNullExpressionValue(absolutePath, "files[files.size-1].absolutePath");
      list.add(absolutePath);
    } else {
      arrayList = EmptyList.INSTANCE;
    }
    return arrayList;
  }
}
