/*
 * Presents the subfolders of the video vault directory in a four-column grid, with a "create"
 * placeholder first. onCreate binds views, calls reloadItems, and installs a ContextHolder over
 * the result. reloadItems gets its folder models from loadFolders, which takes each subdirectory's
 * entry count and last-entry path from getFolderPreview. updateReceiver is registered in onResume
 * and unregistered in onDestroy; on "updatePhotos" it reloads and installs a fresh adapter.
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

import app.ads.inapp.VaultClickListener;
import app.ads.inapp.DeleteClickListener;

import app.dialogs.VaultPaths;

import app.drive.model.GalleryModel;

import adapters.ContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VaultVideosFolderActivity extends BaseActivity  {
  /**
   * Index given to the placeholder; folder entries follow from index 1.
   */
  public static final int defaultPosition = 0;

  public ImageView backArrow;
  public ImageView addImage;
  public LottieAnimationView loadingView;
  public RecyclerView recyclerView;
  public ContextHolder adapter;

  /**
   * reloadItems replaces this reference on every call instead of mutating the existing list.
   */
  public ArrayList<GalleryModel> items = new ArrayList<>();

  public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(intent, "intent");
      // The filter already limits the action; this check ignores anything else that arrives.
      if (Intrinsics.areEqual(intent.getAction(), "updatePhotos")) {
        VaultVideosFolderActivity.this.reloadItems();

        // Rebuilt so the adapter uses the list just produced by reloadItems.
        adapter = new ContextHolder(VaultVideosFolderActivity.this, items);
        recyclerView.setAdapter(adapter);
      }
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vault_videos_folder);


    View findViewById = findViewById(R.id.backArrow);
    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.backArrow)");
    this.backArrow = (ImageView) findViewById;

    View findViewById2 = findViewById(R.id.addImage);
    Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.addImage)");
    this.addImage = (ImageView) findViewById2;

    View findViewById3 = findViewById(R.id.loadingVideoData);
    Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.loadingVideoData)");
    this.loadingView = (LottieAnimationView) findViewById3;

    View findViewById4 = findViewById(R.id.recyclerView);
    Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.recyclerView)");
    this.recyclerView = (RecyclerView) findViewById4;

    this.recyclerView.setHasFixedSize(true);
    RecyclerView recyclerView2 = this.recyclerView;
    if (recyclerView2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
      throw null;
    }

    // Four columns; the placeholder occupies the top-left cell.
    recyclerView2.setLayoutManager(new GridLayoutManager(this, 4));
    // Runs before the adapter is created so that it is built over the loaded folders.
    reloadItems();

    LottieAnimationView lottieAnimationView = this.loadingView;
    if (lottieAnimationView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("loadingVideoData");
      throw null;
    }

    // No background work is pending, so the loading animation is hidden at once.
    lottieAnimationView.setVisibility(View.GONE);


    adapter = new ContextHolder(this, items);
    RecyclerView recyclerView3 = this.recyclerView;
    if (recyclerView3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
      throw null;
    }

    recyclerView3.setAdapter(adapter);
    ImageView imageView = this.backArrow;
    if (imageView != null) {
      imageView.setOnClickListener(new DeleteClickListener(this, 2));

      ImageView imageView2 = this.addImage;
      if (imageView2 != null) {
        // VaultClickListener here comes from app.ads.inapp, a different package from the one the
        // photo screen imports.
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
   * items is swapped for a fresh list, empty when the vault directory is missing. The placeholder is
   * then inserted at index 0, e.g. 4 folders give 5 items with the first folder at index 1.
   */
  public final void reloadItems() {
    // When the directory exists, loadFolders is evaluated twice and the second list is kept;
    // otherwise items becomes empty before the placeholder is added.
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
   * Gives null when the video vault directory is absent, and an empty list when it lists nothing
   * or the listing fails. Top-level files are skipped; each subdirectory yields one model. For
   * example, "Trips" with 6 entries becomes size 6.0 with its last entry as path, while an empty
   * "Misc" gets folderName "empty" and the folder's own path.
   */
  public final ArrayList<GalleryModel> loadFolders() {
    ArrayList<GalleryModel> files = new ArrayList<>();
    File file = new File(VaultPaths.VAULT_VIDEO_DIR + '/');
    if (!file.exists()) {
      return null;
    }
    File[] listFiles = file.listFiles();
    if (listFiles != null && listFiles.length != 0) {
      for (File file2 : listFiles) {
        if (file2.isDirectory()) {
          // getFolderPreview locks the same monitor, which Java allows the holding thread to
          // re-enter.
          synchronized (this) {
            List<String> folderPreview = getFolderPreview(file2);
            if (!folderPreview.isEmpty()) {
              GalleryModel galleryModel = new GalleryModel();
              galleryModel.title = file2.getName();
              // The entry count comes back as a string and is parsed, e.g. "6" becomes 6.0.
              galleryModel.size = Double.parseDouble(folderPreview.get(0));
              galleryModel.path = folderPreview.get(1);
              galleryModel.folderName = folderPreview.get(1);
              files.add(galleryModel);
            } else {
              GalleryModel galleryModel2 = new GalleryModel();
              galleryModel2.title = file2.getName();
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
      // Only a NullPointerException is handled here, by logging it.
      this.unregisterReceiver(this.updateReceiver);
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
      // API 33 and later need the flags overload. The raw int it takes is why WrongConstant is
      // suppressed.
      if (Build.VERSION.SDK_INT >= 33) {
        registerReceiver(this.updateReceiver, intentFilter, 2);
      } else {
        registerReceiver(this.updateReceiver, intentFilter);
      }
    } catch (Exception e) {
      // If registration fails, the error is logged and the grid stops reacting to "updatePhotos".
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
