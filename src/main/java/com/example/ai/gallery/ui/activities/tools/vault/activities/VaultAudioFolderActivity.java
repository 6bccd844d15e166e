/*
 * Lists the subfolders of the audio vault directory in a four-column grid, with a synthetic
 * "create" entry always first. onCreate binds the views and builds items through reloadItems.
 * reloadItems calls loadFolders, which asks getFolderPreview for each subdirectory's entry count
 * and preview path. The list is then handed to a ContextHolder adapter. While registered between
 * onResume and onDestroy, updateReceiver answers the "updatePhotos" broadcast by rebuilding items
 * and installing a new adapter.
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

import app.gallery.adapter2.ActionClickListener2;

import app.gallery.photos.FolderActionClickListener;

import app.dialogs.VaultPaths;

import app.drive.model.GalleryModel;

import adapters.ContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VaultAudioFolderActivity extends BaseActivity {
  /**
   * Index at which reloadItems inserts the placeholder, so real folder entries start at index 1.
   */
  public static final int defaultPosition = 0;
  public ImageView backArrow;
  public ImageView addImage;
  public LottieAnimationView loadingView;
  public RecyclerView recyclerView;
  public ContextHolder adapter;

  /**
   * Read by onCreate and the receiver. reloadItems assigns a new list object here instead of
   * refilling the old one.
   */
  public ArrayList<GalleryModel> items = new ArrayList<>();

  public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(intent, "intent");
      // Only the "updatePhotos" action triggers a reload. This audio screen listens for the same
      // action name as the photo and video screens.
      if (Intrinsics.areEqual(intent.getAction(), "updatePhotos")) {
        VaultAudioFolderActivity.this.reloadItems();

        // A fresh ContextHolder is built because reloadItems has just assigned a different list to
        // items.
        adapter = new ContextHolder(VaultAudioFolderActivity.this, items);
        recyclerView.setAdapter(adapter);
      }
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vault_audio_folder);


    View findViewById = findViewById(R.id.backArrow);
    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.backArrow)");
    this.backArrow = (ImageView) findViewById;

    View findViewById2 = findViewById(R.id.addImage);
    Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.addImage)");
    this.addImage = (ImageView) findViewById2;

    View findViewById3 = findViewById(R.id.loadingAudioData);
    Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.loadingAudioData)");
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

    recyclerView2.setLayoutManager(new GridLayoutManager(this, 4));
    // Must run before the adapter is created, so that ContextHolder receives the loaded list
    // rather than the initial empty one.
    reloadItems();

    LottieAnimationView lottieAnimationView = this.loadingView;
    if (lottieAnimationView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("loadingAudioData");
      throw null;
    }

    // Loading happened synchronously just above, so the animation is hidden before the adapter is
    // even set.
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
      imageView.setOnClickListener(new ActionClickListener2(this, 4));

      ImageView imageView2 = this.addImage;
      if (imageView2 != null) {
        imageView2.setOnClickListener(new FolderActionClickListener(this, 4));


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
   * items becomes a fresh list, empty when the vault directory is missing. The placeholder then
   * goes in at index 0, shifting folders by one, e.g. 3 folders give 4 items with the first folder
   * at index 1.
   */
  public final void reloadItems() {
    // When the directory exists, loadFolders runs twice and the second scan's result is kept. When
    // it is missing, the null result leads to an empty list.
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
   * Returns null only when the audio vault directory does not exist, and an empty list when it has
   * no entries or cannot be listed. Each subdirectory becomes one model, and plain files at the
   * top level are skipped. For example, a folder "A" with 3 entries and an empty folder "B" give A
   * with size 3.0 and a preview path, and B with folderName "empty" and its own path.
   */
  public final ArrayList<GalleryModel> loadFolders() {
    ArrayList<GalleryModel> files = new ArrayList<>();
    File file = new File(VaultPaths.VAULT_AUDIO_DIR + '/');
    if (!file.exists()) {
      return null;
    }
    File[] listFiles = file.listFiles();
    if (listFiles != null && listFiles.length != 0) {
      for (File file2 : listFiles) {
        if (file2.isDirectory()) {
          // getFolderPreview is also synchronized on this activity, so the same thread re-enters
          // the lock here without blocking.
          synchronized (this) {
            List<String> folderPreview = getFolderPreview(file2);
            if (!folderPreview.isEmpty()) {
              GalleryModel galleryModel = new GalleryModel();
              galleryModel.title = file2.getName();
              // size carries the entry count back from its string form, e.g. "3" becomes 3.0. Both
              // path and folderName then take the preview file's path.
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
      // Only NullPointerException is caught, and it is dropped without logging.
      unregisterReceiver(this.updateReceiver);
    } catch (NullPointerException e) {
    }
  }

  @SuppressLint("WrongConstant")
  @Override
  public void onResume() {
    super.onResume();
    try {
      IntentFilter intentFilter = new IntentFilter("updatePhotos");
      // API 33 and above use the overload that takes a flags int. The WrongConstant suppression on
      // this method covers that raw value.
      if (Build.VERSION.SDK_INT >= 33) {
        registerReceiver(this.updateReceiver, intentFilter, 2);
      } else {
        registerReceiver(this.updateReceiver, intentFilter);
      }
    } catch (Exception e) {
      // A failed registration is only logged. The grid keeps what onCreate loaded and does not
      // refresh on broadcasts.
      e.printStackTrace();
    }
  }

  // Returns [file count, path of the first file], or an empty list for an empty folder
  public final synchronized List<String> getFolderPreview(File folder) {
    // The count covers every entry listFiles returns, subdirectories included. Which file counts
    // as first depends on listing order, which File does not guarantee. For example, 5 entries
    // give "5" and the absolute path of entry 0. The empty case returns Kotlin's immutable
    // EmptyList.
    List arrayList;
    File[] files = folder.listFiles();
    if (files != null && (!(files.length == 0))) {
      arrayList = new ArrayList();
      List list = arrayList;
      list.add(String.valueOf(files.length));
      String absolutePath = files[0].getAbsolutePath();
      Intrinsics.checkNotNullExpressionValue(absolutePath, "files[0].absolutePath");
      list.add(absolutePath);
    } else {
      arrayList = EmptyList.INSTANCE;
    }
    return arrayList;
  }
}
