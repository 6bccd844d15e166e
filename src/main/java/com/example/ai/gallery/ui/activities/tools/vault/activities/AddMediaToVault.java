package com.example.ai.gallery.ui.activities.tools.vault.activities;

// Picker behind every vault "add" button: lists the device's photos, videos or audio
// (VaultActivity.sampleText), lets the user select them and moves the selection into a vault
// folder with FileCopier, after an interstitial when ads are on.

import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;
import com.example.ai.gallery.photoeditor.BaseActivity;

import java.io.File;
import java.util.ArrayList;

import app.ads.InterstitialAdManager;
import app.dialogs.FileCopier;
import app.dialogs.LoadingDialog;
import app.dialogs.NetworkKt;
import adapters.MediaItemHolder;
import app.drive.model.GalleryModel;
import app.gallery.photos.MultiActionClickListener;
import app.gallery.photos.ToolbarActionClickListener;
import app.ui.handlers.VaultClickListener;
import app.vault.listeners.VaultAdCheckCoroutine;
import app.vault.listeners.VaultAdListener;
import dialogs.DialogActionClickListener2;
import dialogs.FolderSelectDialog;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AddMediaToVault extends BaseActivity implements FolderSelectDialog.FolderSelectCallback {
    /** Device media of the chosen type, newest first. */
    public ArrayList<GalleryModel> mediaFiles = new ArrayList<>();
    /** The items picked for hiding (the same objects as in mediaFiles). */
    public ArrayList<GalleryModel> selectedFiles = new ArrayList<>();
    public TextView selectedCountText;
    public ImageView selectAllButton;
    public ImageView hide;
    public RecyclerView.Adapter<?> adapter;
    /** The vault folder from the "folder" extra; "ai_gallery" means the user picks one first. */
    public String targetFolder;
    /** Set once the interstitial request has ended (loaded or failed), or the ad was already loaded. */
    public boolean isAdLoaded;

    private final Lazy adManagerLazy = LazyKt.lazy(AddMediaToVaultFactory.instance);
    private String hideFolder;

    public final InterstitialAdManager adManager() {
        return (InterstitialAdManager) adManagerLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_media_to_vault);
        targetFolder = getIntent().getStringExtra("folder");

        if (adsEnabled()) {
            if (adManager().isAdLoaded()) {
                isAdLoaded = true;
            } else {
                adManager().loadAd(this,
                        getSharedPreferences("AI_GALLERY_PREF", MODE_PRIVATE).getString("interstitial_ACTIVE", getString(R.string.interstitial_admob)),
                        getSharedPreferences("AI_GALLERY_PREF", MODE_PRIVATE).getBoolean("IS_SUBSCRIBED", false),
                        getSharedPreferences("AI_GALLERY_PREF", MODE_PRIVATE).getBoolean("interstitial_enable", true),
                        NetworkKt.isNetworkAvailable(this),
                        new VaultAdListener(this));
            }
        }

        TextView title = findViewById(R.id.title);
        ImageView backArrow = findViewById(R.id.backArrow);
        ImageView cancelSelected = findViewById(R.id.cancelSelected);
        TextView noDataFound = findViewById(R.id.noDataFound);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        selectedCountText = findViewById(R.id.selected);
        selectAllButton = findViewById(R.id.selectAll);
        hide = findViewById(R.id.hide);

        title.setText(getString(R.string.add_to_vault_title, VaultActivity.sampleText));
        selectedCountText.setText(String.valueOf(selectedFiles.size()));

        mediaFiles = loadMedia();
        noDataFound.setVisibility(mediaFiles.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setLayoutManager(new GridLayoutManager(this, "audio".equals(VaultActivity.sampleText) ? 1 : 3));
        adapter = new MediaPickAdapter();
        recyclerView.setAdapter(adapter);

        backArrow.setOnClickListener(new MultiActionClickListener(this, 1));
        cancelSelected.setOnClickListener(new DialogActionClickListener2(this, 4));
        selectAllButton.setOnClickListener(new ToolbarActionClickListener(this, 2));
        hide.setOnClickListener(new VaultClickListener(this, 3));
    }

    private boolean adsEnabled() {
        return !getSharedPreferences("AI_GALLERY_PREF", MODE_PRIVATE).getBoolean("IS_SUBSCRIBED", false)
                && getSharedPreferences("AI_GALLERY_PREF", MODE_PRIVATE).getBoolean("AI_GALLERY_SHOW_ALL_ADS", true)
                && getSharedPreferences("AI_GALLERY_PREF", MODE_PRIVATE).getBoolean("interstitial_enable", true);
    }

    /** The media store rows of the type the vault screen asked for, skipping files that are gone. */
    private ArrayList<GalleryModel> loadMedia() {
        Uri uri;
        if ("videos".equals(VaultActivity.sampleText)) {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if ("audio".equals(VaultActivity.sampleText)) {
            uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        } else {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        ArrayList<GalleryModel> list = new ArrayList<>();
        Cursor cursor = getContentResolver().query(uri, new String[]{"_data", "_display_name"}, null, null, "date_added DESC");
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex("_data"));
                if (path == null) {
                    continue;
                }
                File file = new File(path);
                if (!file.exists()) {
                    continue;
                }
                GalleryModel model = new GalleryModel();
                model.path = path;
                model.title = cursor.getString(cursor.getColumnIndex("_display_name"));
                model.uri = Uri.fromFile(file);
                model.selected = false;
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public final boolean isAllSelected() {
        return selectedFiles.size() == mediaFiles.size();
    }

    /** Clears every item's selected flag and redraws the grid; the selection list is left to the caller. */
    public final void resetItemSelection() {
        for (int i = 0; i < mediaFiles.size(); i++) {
            mediaFiles.get(i).selected = false;
        }
        adapter.notifyDataSetChanged();
    }

    /** Chosen in the folder dialog (when the screen was opened with "ai_gallery"). */
    @Override
    public void onFolderSelected(String folderName) {
        hideMedia(folderName);
    }

    /**
     * Hides the selection into the vault folder. With ads on, a LoadingDialog is shown while
     * VaultAdCheckCoroutine waits for the interstitial, which then continues the hiding.
     */
    public final void hideMedia(String folder) {
        hideFolder = folder;
        if (adsEnabled()) {
            LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> VaultAdCheckCoroutine.INSTANCE.run(this, loadingDialog, continuation));
            return;
        }
        continueAfterAdCheck();
    }

    /** Moves the selected files into the vault folder, with the progress dialog of loading_layout. */
    public final void continueAfterAdCheck() {
        int mediaType = 1;
        if ("videos".equals(VaultActivity.sampleText)) {
            mediaType = 2;
        } else if ("audio".equals(VaultActivity.sampleText)) {
            mediaType = 3;
        }
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.loading_layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ProgressBar progressBar = dialog.findViewById(R.id.loadingProgress);
        TextView titleView = dialog.findViewById(R.id.progressTitle);
        TextView totalView = dialog.findViewById(R.id.mTotal);
        TextView currentProgressView = dialog.findViewById(R.id.mCurrentProgress);
        titleView.setText("Hiding");
        totalView.setText("0/" + selectedFiles.size());
        progressBar.setMax(selectedFiles.size());
        dialog.show();
        new FileCopier(this, selectedFiles, mediaType, hideFolder, progressBar, totalView, currentProgressView, dialog).start();
    }

    /** Tapping a row toggles it in selectedFiles and keeps the count and select-all icon in step. */
    private void toggleSelection(GalleryModel model, int position) {
        model.selected = !model.selected;
        if (model.selected) {
            selectedFiles.add(model);
        } else {
            selectedFiles.remove(model);
        }
        selectedCountText.setText(String.valueOf(selectedFiles.size()));
        selectAllButton.setSelected(isAllSelected());
        adapter.notifyItemChanged(position);
    }

    private final class MediaPickAdapter extends RecyclerView.Adapter<MediaItemHolder> {
        @Override
        public MediaItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return MediaItemHolder.create(parent);
        }

        @Override
        public void onBindViewHolder(MediaItemHolder holder, int position) {
            GalleryModel model = mediaFiles.get(position);
            if ("audio".equals(VaultActivity.sampleText)) {
                holder.image.setImageResource(R.drawable.app_icon);
                holder.name.setVisibility(View.VISIBLE);
                holder.name.setText(model.title);
            } else {
                Glide.with(AddMediaToVault.this).load(model.path).placeholder(R.drawable.app_icon).into(holder.image);
                holder.name.setVisibility(View.GONE);
            }
            holder.selectedIcon.setVisibility(model.selected ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(view -> toggleSelection(model, holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return mediaFiles.size();
        }

    }
}
