/*
 * Shows the photos of one album in a three-column grid and supports selection, sorting, copying or
 * moving to another folder, and refreshing on a broadcast. onCreate binds every view, may load a
 * collapsible banner, starts PhotosLoader.load in the lifecycle scope and attaches a listener
 * object to each button. Selection state has three parts that must stay in step: the selected flag
 * on each GalleryModel, the selectedItems list, and which of the toolbar or the selection bars is
 * visible. toggleSelection enters that state, clearSelection leaves it, and back press leaves it
 * before closing the screen. onSortSelected sorts galleryModels in place and installs a new
 * adapter. The "updatePhotos" receiver is registered in onResume and unregistered in onDestroy.
 */
package com.example.ai.gallery.ui.activities.photos;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.airbnb.lottie.LottieAnimationView;
import com.example.ai.gallery.photoeditor.BaseActivity;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.google.gson.Gson;

import kotlin.collections.CollectionsKt;

import app.gallery.adapter2.PhotoAdapter2;
import app.gallery.adapter2.ActionClickListener2;

import app.ads.inapp.AdManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Objects;

import dialogs.SortOptionsDialog;
import dialogs.SortFieldListener;
import dialogs.SortOrderListener;
import dialogs.WindowUtils;

import kotlin.jvm.internal.Intrinsics;

import app.dialogs.FileCopier2;

import app.gallery.photos.FolderActionClickListener;
import app.gallery.photos.ActionClickListener;
import app.gallery.photos.MultiActionClickListener2;
import app.gallery.photos.DialogClickListener;
import app.gallery.photos.HideClickListener;
import app.gallery.photos.PhotosLoader;
import app.gallery.photos.ModifiedDateDescendingComparator;
import app.gallery.photos.ModifiedDateAscendingComparator;
import app.gallery.photos.NameAscendingComparator;
import app.gallery.photos.NameDescendingComparator;
import app.gallery.photos.SizeDescendingComparator;
import app.gallery.photos.SizeAscendingComparator;
import app.gallery.photos.EmptyDialogClickListener;
import app.gallery.photos.MoveOrDeleteResultRunnable;
import app.gallery.photos.FunctionComparator;

import app.drive.model.GalleryModel;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.ui.handlers.ActivityActionClickListener;
import app.ui.handlers.PlaybackClickListener;

import callbacks.FolderSheetListener;
import callbacks.SortSelectionListener;

@SuppressLint("NotifyDataSetChanged")
public final class PhotosByAlbumActivity extends BaseActivity implements View.OnClickListener, FolderSheetListener, SortSelectionListener {
    /**
     * Static, so it is shared by all instances; while it is "abc" the update receiver ignores
     * broadcasts.
     */
    public static String lastUpdateState;
    // Rebuilds the adapter whenever an "updatePhotos" broadcast arrives
    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            // String.valueOf(null) is "null", so an "updatePhotos" broadcast passes; the static
            // flag is cleared after each rebuild so later broadcasts pass too.
            if (Intrinsics.areEqual(intent.getAction(), "updatePhotos") && !Intrinsics.areEqual(String.valueOf(PhotosByAlbumActivity.lastUpdateState), "abc")) {
                PhotosByAlbumActivity activity = PhotosByAlbumActivity.this;
                // A fresh adapter over the current galleryModels list is installed instead of
                // notifying the old one, so the grid is rebuilt from whatever that list now holds.
                activity.adapter = new PhotoAdapter2(activity, activity.galleryModels);
                RecyclerView recycler = activity.recyclerView;
                if (recycler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                }
                recycler.setAdapter(activity.adapter);
                PhotosByAlbumActivity.lastUpdateState = null;
            }
        }
    };
    /**
     * Album folder path, taken from the same "path" extra that onCreate requires to be non-null.
     */
    public String albumPath;
    /**
     * A value of 1 titles the progress dialog "Copying" and any other value titles it "Moving";
     * the same value is passed to FileCopier2 as its mode.
     */
    public int operationType;
    public TextView selectedCount;
    public RecyclerView recyclerView;
    public RelativeLayout toolbarLayout;
    public LinearLayout bottomSelectedLayout;
    public RelativeLayout selectedLayout;
    public ImageView selectAll;
    public ImageView more;
    public TextView moveToRecycleBin;
    public ImageView backArrow;
    public ImageView cancelSelected;
    public TextView shareTab;
    public TextView hideTab;
    public TextView collageTab;
    /**
     * Replaced on every sort and on every update broadcast; clearSelection and clearCheckedFlags
     * require it to be non-null and fail otherwise.
     */
    public PhotoAdapter2 adapter;
    /**
     * Shared by the adapter, the sort routines and the selection helpers; sorting reorders this
     * list in place, so each adapter built from it sees the new order.
     */
    public ArrayList<GalleryModel> galleryModels;
    public SimpleDateFormat dateFormat;
    public SortOptionsDialog orderByDialog;
    public LottieAnimationView loadingView;
    /**
     * Kept in the order items were tapped; onFolderSelected reads index 0 to find the source
     * folder, so it needs at least one entry.
     */
    public ArrayList<GalleryModel> selectedItems = new ArrayList<>();

    /**
     * Leaves selection mode by clearing every model's flag, hiding both selection bars, showing
     * the toolbar again and setting the shared MainActivity.selectionMode to false.
     */
    public final void clearSelection() {
        int size = this.galleryModels.size();

        int i;
        for (i = 0; i < size; ++i) {
            this.galleryModels.get(i).selected = false;
        }

        RecyclerView.Adapter photoAdapter = this.adapter;
        Intrinsics.checkNotNull(photoAdapter);
        photoAdapter.notifyDataSetChanged();
        ImageView selectAllButton = this.selectAll;
        if (selectAllButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectAll");
        }

        selectAllButton.setSelected(false);
        View layout = this.selectedLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedLayout");
        }

        layout.setVisibility(View.GONE);
        layout = this.bottomSelectedLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSelectedLayout");
        }

        layout.setVisibility(View.GONE);
        // A new empty list is assigned rather than clearing the old one, so any reference to the
        // old list held elsewhere keeps its items.
        this.selectedItems = new ArrayList<>();
        MainActivity.Companion companion = MainActivity.Companion;
        MainActivity.selectionMode = false;
        View toolbar = this.toolbarLayout;
        if (toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarLayout");
        }

        toolbar.setVisibility(View.VISIBLE);
        this.clearCheckedFlags();
    }

    @Override
    public void onFolderSelected(String destFolder) {
        Intrinsics.checkNotNullParameter(destFolder, "path");
        File destFile = new File(destFolder);
        File sourceFile = new File(this.selectedItems.get(0).path);
        String destDir;
        // A path with a '.' that is not an existing folder is taken as a file path and reduced to
        // its parent, e.g. "/Pictures/a.jpg" becomes "/Pictures"; other paths are used as folders.
        if (destFolder.contains(".") && !destFile.isDirectory()) {
            destDir = destFile.getParent();
        } else {
            destDir = destFolder;
        }

        // The source folder comes only from the first selected item: a path with a '.' is reduced
        // to its parent, e.g. "/DCIM/Cam/a.jpg" gives "/DCIM/Cam", and other paths are used as
        // they stand.
        String sourceDir = this.selectedItems.get(0).path;
        Intrinsics.checkNotNull(sourceDir);
        if (sourceDir.contains(".")) {
            sourceDir = sourceFile.getParent();
        } else {
            sourceDir = this.selectedItems.get(0).path;
        }

        // Only the first item's folder is compared, so other selected items from a different album
        // are not checked here.
        if (!Intrinsics.areEqual(sourceDir, destDir)) {
            Dialog loadingDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            loadingDialog.requestWindowFeature(1);
            loadingDialog.setContentView(R.layout.loading_layout);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            ProgressBar progressBar = (ProgressBar) loadingDialog.findViewById(R.id.loadingProgress);
            TextView progressTitle = (TextView) loadingDialog.findViewById(R.id.progressTitle);
            TextView totalSize = (TextView) loadingDialog.findViewById(R.id.mTotal);
            TextView currentProgress = (TextView) loadingDialog.findViewById(R.id.mCurrentProgress);
            progressTitle.setText(this.operationType == 1 ? "Copying" : "Moving");
            // The counter starts as "0/N" and the progress bar maximum is N; with three selected
            // items it reads "0/3" and the maximum is 3.
            StringBuilder builder = new StringBuilder("0/");
            builder.append(this.selectedItems.size());
            totalSize.setText(builder);
            progressBar.setMax(this.selectedItems.size());
            loadingDialog.show();
            FileCopier2 fileCopier = new FileCopier2(this, this.selectedItems, progressBar, totalSize, currentProgress, loadingDialog);
            int operationType = this.operationType;
            // FileCopier2 gets the raw destFolder, not the reduced destDir above; the reduced form
            // is used only for the same-folder check.
            fileCopier.destDir = destFolder;
            fileCopier.mode = operationType;
            // The selection, the progress views and the loading dialog were passed to the
            // FileCopier2 constructor; the task starts with no arguments.
            fileCopier.new CopyTask().execute(new Void[0]);
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            // When the folders match, nothing is copied and an alert whose OK listener does
            // nothing is shown instead.
            alertDialog.setTitle("Error").setCancelable(false).setMessage("Source and destination folders can not be same").setPositiveButton(android.R.string.yes, EmptyDialogClickListener.INSTANCE).setIcon(android.R.drawable.ic_dialog_alert).show();
        }
    }

    @Override
    public void onSortSelected(String key, String value) {
        if (value != null && !Intrinsics.areEqual(value, "Ascending Order")) {
            if (key != null) {
                switch (key.hashCode()) {
                    case 2122702:
                        if (key.equals("Date")) {
                            ArrayList<GalleryModel> models = this.galleryModels;
                            Intrinsics.checkNotNull(models);
                            ModifiedDateDescendingComparator comparator = new ModifiedDateDescendingComparator(this);
                            // The list is sorted in place and a new adapter is built over it, so
                            // the grid returns to the top with the new order.
                            CollectionsKt.sortWith(models, new FunctionComparator(comparator));
                            PhotoAdapter2 newAdapter = this.adapter = new PhotoAdapter2(this, this.galleryModels);
                            RecyclerView recycler = this.recyclerView;
                            if (recycler == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                            }

                            recycler.setAdapter(newAdapter);
                        }
                        break;
                    case 2420395:
                        if (key.equals("Name")) {
                            ArrayList<GalleryModel> models = this.galleryModels;
                            Intrinsics.checkNotNull(models);
                            CollectionsKt.sortWith(models, new FunctionComparator(NameDescendingComparator.INSTANCE));
                            PhotoAdapter2 newAdapter = this.adapter = new PhotoAdapter2(this, this.galleryModels);
                            RecyclerView recycler = this.recyclerView;
                            if (recycler == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                            }

                            recycler.setAdapter(newAdapter);
                        }
                        break;
                    case 2577441:
                        if (key.equals("Size")) {
                            ArrayList<GalleryModel> models = this.galleryModels;
                            Intrinsics.checkNotNull(models);
                            SizeDescendingComparator comparator = SizeDescendingComparator.INSTANCE;
                            CollectionsKt.sortWith(models, new FunctionComparator(comparator));
                            PhotoAdapter2 newAdapter = this.adapter = new PhotoAdapter2(this, this.galleryModels);
                            RecyclerView recycler = this.recyclerView;
                            if (recycler == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                            }

                            recycler.setAdapter(newAdapter);
                        }
                        break;
                }
            }
        } else if (key != null) {
            switch (key.hashCode()) {
                case 2122702:
                    if (key.equals("Date")) {
                        ArrayList<GalleryModel> models = this.galleryModels;
                        Intrinsics.checkNotNull(models);
                        // The date comparators take this activity as an argument, while the name
                        // and size comparators are shared INSTANCE objects.
                        ModifiedDateAscendingComparator comparator = new ModifiedDateAscendingComparator(this);
                        CollectionsKt.sortWith(models, new FunctionComparator(comparator));
                        PhotoAdapter2 newAdapter = this.adapter = new PhotoAdapter2(this, this.galleryModels);
                        RecyclerView recycler = this.recyclerView;
                        if (recycler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        }

                        recycler.setAdapter(newAdapter);
                    }
                    break;
                case 2420395:
                    if (key.equals("Name")) {
                        ArrayList<GalleryModel> models = this.galleryModels;
                        Intrinsics.checkNotNull(models);
                        NameAscendingComparator comparator = NameAscendingComparator.INSTANCE;
                        CollectionsKt.sortWith(models, new FunctionComparator(comparator));
                        PhotoAdapter2 newAdapter = this.adapter = new PhotoAdapter2(this, this.galleryModels);
                        RecyclerView recycler = this.recyclerView;
                        if (recycler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        }

                        recycler.setAdapter(newAdapter);
                    }
                    break;
                case 2577441:
                    if (key.equals("Size")) {
                        ArrayList<GalleryModel> models = this.galleryModels;
                        Intrinsics.checkNotNull(models);
                        SizeAscendingComparator comparator = SizeAscendingComparator.INSTANCE;
                        CollectionsKt.sortWith(models, new FunctionComparator(comparator));
                        PhotoAdapter2 newAdapter = this.adapter = new PhotoAdapter2(this, this.galleryModels);
                        RecyclerView recycler = this.recyclerView;
                        if (recycler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        }

                        recycler.setAdapter(newAdapter);
                    }
                    break;
            }
        }

    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        if (view.getId() == R.id.filter) {
            SortOptionsDialog sortDialog = this.orderByDialog;
            Intrinsics.checkNotNull(sortDialog);
            sortDialog.view = ((LayoutInflater) sortDialog.context.getSystemService("layout_inflater")).inflate(R.layout.order_by_dialog, null);
            sortDialog.builder = new AlertDialog.Builder(sortDialog.context).setView(sortDialog.view);
            RadioGroup fieldGroup = (RadioGroup) sortDialog.view.findViewById(R.id.radioGroup);
            RadioGroup orderGroup = (RadioGroup) sortDialog.view.findViewById(R.id.radiogroupAD);
            TextView okButton = (TextView) sortDialog.view.findViewById(R.id.ok);
            TextView cancelButton = (TextView) sortDialog.view.findViewById(R.id.cancel);
            okButton.setOnClickListener(sortDialog);
            cancelButton.setOnClickListener(sortDialog);
            fieldGroup.setOnCheckedChangeListener(new SortFieldListener(sortDialog));
            orderGroup.setOnCheckedChangeListener(new SortOrderListener(sortDialog));
            // Saved choices are restored only when both the field ("NDS") and the order ("ADO")
            // are stored. Fields map to radio indexes Date 1, Name 0 and Size 2, and orders map to
            // Ascending 0 and Descending 1. A saved value outside these leaves that group
            // unchecked.
            if (sortDialog.prefsStore.prefs.getString("NDS", null) != null && sortDialog.prefsStore.prefs.getString("ADO", null) != null) {
                String savedValue = sortDialog.prefsStore.prefs.getString("NDS", null);
                Objects.requireNonNull(savedValue);
                switch (savedValue) {
                    case "Date":
                        sortDialog.checkRadio(1, fieldGroup);
                        break;
                    case "Name":
                        sortDialog.checkRadio(0, fieldGroup);
                        break;
                    case "Size":
                        sortDialog.checkRadio(2, fieldGroup);
                }

                savedValue = sortDialog.prefsStore.prefs.getString("ADO", null);
                Objects.requireNonNull(savedValue);
                switch (savedValue) {
                    case "Ascending Order":
                        sortDialog.checkRadio(0, orderGroup);
                        break;
                    case "Descending Order":
                        sortDialog.checkRadio(1, orderGroup);
                }
            }

            (sortDialog.dialog = sortDialog.builder.create()).show();
            WindowUtils.setWindowBackgroundColor(0, sortDialog.dialog.getWindow());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_photos_by_album);
        this.dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        // The "path" extra is required; opening the screen without it throws here, before any view
        // is bound.
        Intrinsics.checkNotNull(this.getIntent().getStringExtra("path"));
        View title = this.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(title, "findViewById(R.id.title)");
        ((TextView) title).setText(this.getIntent().getStringExtra("name"));
        this.getSharedPreferences("AiGallery", 0).edit();
        new Gson();
        this.orderByDialog = new SortOptionsDialog(this, this);
        View loadingGalleryView = this.findViewById(R.id.loadingGalleryData);
        Intrinsics.checkNotNullExpressionValue(loadingGalleryView, "findViewById(R.id.loadingGalleryData)");
        this.loadingView = (LottieAnimationView) loadingGalleryView;
        View backArrow = this.findViewById(R.id.backArrow);
        Intrinsics.checkNotNullExpressionValue(backArrow, "findViewById(R.id.backArrow)");
        this.backArrow = (ImageView) backArrow;
        View selectedCount = this.findViewById(R.id.selected);
        Intrinsics.checkNotNullExpressionValue(selectedCount, "findViewById(R.id.selected)");
        this.selectedCount = (TextView) selectedCount;
        View shareTab = this.findViewById(R.id.shareTab);
        Intrinsics.checkNotNullExpressionValue(shareTab, "findViewById(R.id.shareTab)");
        this.shareTab = (TextView) shareTab;
        View hideTab = this.findViewById(R.id.hideTab);
        Intrinsics.checkNotNullExpressionValue(hideTab, "findViewById(R.id.hideTab)");
        this.hideTab = (TextView) hideTab;
        View toolbarLayout = this.findViewById(R.id.toolbarLayout);
        Intrinsics.checkNotNullExpressionValue(toolbarLayout, "findViewById(R.id.toolbarLayout)");
        this.toolbarLayout = (RelativeLayout) toolbarLayout;
        View bottomSelectedLayout = this.findViewById(R.id.bottomSelectedLayout);
        Intrinsics.checkNotNullExpressionValue(bottomSelectedLayout, "findViewById(R.id.bottomSelectedLayout)");
        this.bottomSelectedLayout = (LinearLayout) bottomSelectedLayout;
        View selectedLayout = this.findViewById(R.id.selectedLayout);
        Intrinsics.checkNotNullExpressionValue(selectedLayout, "findViewById(R.id.selectedLayout)");
        this.selectedLayout = (RelativeLayout) selectedLayout;
        View selectAll = this.findViewById(R.id.selectAll);
        Intrinsics.checkNotNullExpressionValue(selectAll, "findViewById(R.id.selectAll)");
        this.selectAll = (ImageView) selectAll;
        View more = this.findViewById(R.id.more);
        Intrinsics.checkNotNullExpressionValue(more, "findViewById(R.id.more)");
        this.more = (ImageView) more;
        View moveToRecycleBin = this.findViewById(R.id.moveToRecycleBin);
        Intrinsics.checkNotNullExpressionValue(moveToRecycleBin, "findViewById(R.id.moveToRecycleBin)");
        this.moveToRecycleBin = (TextView) moveToRecycleBin;
        View cancelSelected = this.findViewById(R.id.cancelSelected);
        Intrinsics.checkNotNullExpressionValue(cancelSelected, "findViewById(R.id.cancelSelected)");
        this.cancelSelected = (ImageView) cancelSelected;
        View collageTab = this.findViewById(R.id.collageTab);
        Intrinsics.checkNotNullExpressionValue(collageTab, "findViewById(R.id.collageTab)");
        this.collageTab = (TextView) collageTab;
        View filter = this.findViewById(R.id.filter);
        Intrinsics.checkNotNullExpressionValue(filter, "findViewById(R.id.filter)");
        ((ImageView) filter).setOnClickListener(this);
        View recyclerView = this.findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "findViewById(R.id.recyclerView)");
        (this.recyclerView = (RecyclerView) recyclerView).setHasFixedSize(true);
        RecyclerView recycler = this.recyclerView;
        if (recycler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        }

        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        this.albumPath = this.getIntent().getStringExtra("path");
        SharedPreferences pref = this.getSharedPreferences("AI_GALLERY_PREF", 0);
        // The banner preference defaults to true; when it is false the ad container is hidden
        // instead of being left empty.
        boolean bannerEnabled = pref.getBoolean("Collapsible_banner_enable", true);
        if (bannerEnabled) {
            AdManager adManager = new AdManager(this, this);
            // The ad unit comes from the stored "Collapsible_banner_ACTIVE" value, falling back to
            // the collapsible_banner string resource.
            adManager.loadCollapsibleBanner((FrameLayout) this.findViewById(R.id.frameLayout), pref.getString("Collapsible_banner_ACTIVE", this.getString(R.string.collapsible_banner)), false);
        } else {
            ((FrameLayout) this.findViewById(R.id.frameLayout)).setVisibility(View.GONE);
        }

        // Loading runs in the activity's lifecycle scope, so the coroutine is cancelled when the
        // activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PhotosLoader.INSTANCE.load(scope, this, continuation));
        ImageView imageButton = this.backArrow;
        if (imageButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backArrow");
        }

        // Each listener object receives this activity and an int argument; what each click does is
        // defined in those classes.
        imageButton.setOnClickListener(new PlaybackClickListener(this, 1));
        imageButton = this.selectAll;
        if (imageButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectAll");
        }

        imageButton.setOnClickListener(new MultiActionClickListener2(this, 0));
        imageButton = this.more;
        if (imageButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("more");
        }

        imageButton.setOnClickListener(new ActionClickListener(this, 0));
        TextView textButton = this.moveToRecycleBin;
        if (textButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("moveToRecycleBin");
        }

        textButton.setOnClickListener(new ActionClickListener2(this, 1));
        textButton = this.shareTab;
        if (textButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shareTab");
        }

        textButton.setOnClickListener(new FolderActionClickListener(this, 0));
        ImageView cancelButton = this.cancelSelected;
        if (cancelButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelSelected");
        }

        cancelButton.setOnClickListener(new DialogClickListener(this, 0));
        textButton = this.hideTab;
        if (textButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hideTab");
        }

        textButton.setOnClickListener(new HideClickListener(this, 0));
        textButton = this.collageTab;
        if (textButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("collageTab");
        }

        textButton.setOnClickListener(new ActivityActionClickListener(this, 1));
    }

    /**
     * Shows the selection bars and adds or removes the model, then refreshes the counter and the
     * select-all state. The bars stay visible even when this call removes the last item, leaving
     * the count at 0.
     */
    public final void toggleSelection(GalleryModel galleryModel) {
        Intrinsics.checkNotNullParameter(galleryModel, "galleryModel");
        View layout = this.toolbarLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarLayout");
        }

        layout.setVisibility(View.GONE);
        layout = this.selectedLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedLayout");
        }

        layout.setVisibility(View.VISIBLE);
        layout = this.bottomSelectedLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSelectedLayout");
        }

        layout.setVisibility(View.VISIBLE);
        // contains and remove rely on GalleryModel's equals, and only the first match is removed.
        if (this.selectedItems.contains(galleryModel)) {
            this.selectedItems.remove(galleryModel);
        } else {
            this.selectedItems.add(galleryModel);
        }

        TextView counter = this.selectedCount;
        if (counter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selected");
        }

        counter.setText(String.valueOf(this.selectedItems.size()));
        ImageView selectAllButton = this.selectAll;
        if (selectAllButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectAll");
        }

        // Select-all is lit only when the selection count equals the album size, as isAllSelected
        // computes.
        selectAllButton.setSelected(this.isAllSelected());
    }

    /**
     * Clears the flag on every model and redraws the grid, without touching selectedItems or the
     * visibility of any bar.
     */
    public final void clearCheckedFlags() {
        int size = this.galleryModels.size();

        int i;
        for (i = 0; i < size; ++i) {
            this.galleryModels.get(i).selected = false;
        }

        RecyclerView.Adapter photoAdapter = this.adapter;
        Intrinsics.checkNotNull(photoAdapter);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Only the counts are compared, not the items: 5 selected out of 5 gives true, and an empty
     * album with nothing selected gives true as well (0 == 0).
     */
    public final boolean isAllSelected() {
        int selectedSize = this.selectedItems.size();
        ArrayList<GalleryModel> models = this.galleryModels;
        Intrinsics.checkNotNull(models);
        int totalSize = models.size();
        boolean allSelected;
        if (selectedSize == totalSize) {
            allSelected = true;
        } else {
            allSelected = false;
        }

        return allSelected;
    }

    /**
     * Posts MoveOrDeleteResultRunnable to the main looper after 1000 ms with the success flag and
     * the dialog, so a background thread can call this too.
     */
    public final void dismissDialogDelayed(Dialog dialog, boolean success) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        (new Handler(Looper.getMainLooper())).postDelayed(new MoveOrDeleteResultRunnable(this, success, dialog), 1000L);
    }

    @Override
    public void onBackPressed() {
        RelativeLayout layout = this.selectedLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedLayout");
        }

        if (layout.getVisibility() == View.VISIBLE) {
            this.clearSelection();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which the catch absorbs.
            this.unregisterReceiver(this.updateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();

        try {
            IntentFilter filter = new IntentFilter("updatePhotos");
            // From API 33 the three-argument overload takes export flags, and 2 is
            // Context.RECEIVER_EXPORTED; older versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= 33) {
                this.registerReceiver(this.updateReceiver, filter, 2);
            } else {
                this.registerReceiver(this.updateReceiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
