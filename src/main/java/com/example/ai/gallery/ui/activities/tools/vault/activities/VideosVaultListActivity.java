/*
 * Shows the entries of one vault folder as a three-column grid and lets the user pick several of
 * them. onCreate builds the folder path from the "path" and "name" extras. loadVideos turns the
 * folder listing into GalleryModel items in videoList, and a new VaultAdapter is bound to that
 * list. Selection mode is driven by the visibility of selectedLayout, with toggleSelection and
 * exitSelectionMode keeping selectedItems, the count text, per-item flags and the static
 * MainActivity.selectionMode flag in step. A receiver registered in onResume reloads the grid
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

import vault.VaultAdapter;

import app.ui.handlers.ActionClickListener;
import app.ui.handlers.DialogClickListener;
import app.ui.handlers.GalleryClickDispatcher;
import app.ui.handlers.NavigationClickListener;
import app.ui.handlers.ToolClickListener;

import app.drive.model.GalleryModel;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.photoeditor.BaseActivity;
import com.example.ai.gallery.ui.activities.MainActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@SuppressLint("NotifyDataSetChanged")
public final class VideosVaultListActivity extends BaseActivity {

    /**
     * The items shown in the grid. loadVideos replaces this list with a new one, so any adapter
     * built on an older list stops seeing changes; isAllSelected compares against its size.
     */
    public ArrayList<GalleryModel> videoList = new ArrayList<GalleryModel>();

    public VaultAdapter adapter;
    public RecyclerView recyclerView;
    public TextView noDataFound;
    public String folderPath, folderName;
    public ImageView backArrow;
    public RelativeLayout selectedLayout;
    public RelativeLayout toolbarLayout;
    public TextView selectedText;
    public com.airbnb.lottie.LottieAnimationView loadingView;
    public ImageView selectAll;
    /**
     * The items picked in selection mode. contains and remove use GalleryModel equality, so a
     * second tap on an equal item deselects it instead of adding a duplicate; exitSelectionMode
     * swaps in a fresh empty list.
     */
    public ArrayList<GalleryModel> selectedItems = new ArrayList<GalleryModel>();
    public static final int initialCount = 0;
    public ImageView unHide;
    public ImageView addImage;
    public ImageView cancelSelected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos_vault_list);

        // Either extra may be absent; the checkNotNull calls below throw if path or name is null.
        folderPath = getIntent().getStringExtra("path");
        folderName = getIntent().getStringExtra("name");

        View findViewById = findViewById(R.id.title);
        // Each checkNotNullExpressionValue throws with the quoted text if the id is missing from
        // the inflated layout, so a layout change fails here rather than at first use.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.title)");
        ((TextView) findViewById).setText(folderName);

        View findViewById2 = findViewById(R.id.backArrow);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.backArrow)");
        backArrow = (ImageView) findViewById2;
        View findViewById3 = findViewById(R.id.selectedLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.selectedLayout)");
        selectedLayout = (RelativeLayout) findViewById3;

        View findViewById4 = findViewById(R.id.toolbarLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.toolbarLayout)");
        toolbarLayout = (RelativeLayout) findViewById4;

        View findViewById5 = findViewById(R.id.noDataFound);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.noDataFound)");
        this.noDataFound = (TextView) findViewById5;

        View findViewById6 = findViewById(R.id.loadingVideoData);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.loadingVideoData)");
        loadingView = (com.airbnb.lottie.LottieAnimationView) findViewById6;

        View findViewById7 = findViewById(R.id.selectAll);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.selectAll)");
        selectAll = (ImageView) findViewById7;

        View findViewById8 = findViewById(R.id.selected);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(R.id.selected)");
        selectedText = (TextView) findViewById8;

        View findViewById9 = findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(R.id.recyclerView)");
        recyclerView = (RecyclerView) findViewById9;

        View findViewById10 = findViewById(R.id.unHide);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(R.id.unHide)");
        unHide = (ImageView) findViewById10;

        View findViewById11 = findViewById(R.id.addImage);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(R.id.addImage)");
        addImage = (ImageView) findViewById11;

        View findViewById12 = findViewById(R.id.cancelSelected);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(R.id.cancelSelected)");
        cancelSelected = (ImageView) findViewById12;

        // Declares that adapter content changes never resize the RecyclerView itself, so it can
        // skip a full layout pass when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        String str = folderPath;
        Intrinsics.checkNotNull(str);
        String str2 = folderName;
        Intrinsics.checkNotNull(str2);
        // Case-sensitive suffix check that appends the folder name only when it is not already
        // there: "/vault" with name "Clips" becomes "/vault/Clips", "/vault/Clips" is kept, and
        // "/vault/clips" becomes "/vault/clips/Clips".
        if (!StringsKt.endsWith(str, str2, false)) {
            folderPath = folderPath + '/' + folderName;
        }
        videoList = loadVideos();
        // Both branches bind an adapter so the grid is always attached; they differ only in
        // whether the empty-state text is shown.
        if (videoList.size() > 0) {
            adapter = new VaultAdapter(this, videoList);
            recyclerView.setAdapter(adapter);
            noDataFound.setVisibility(View.GONE);
        } else {
            noDataFound.setVisibility(View.VISIBLE);
            adapter = new VaultAdapter(this, videoList);
            recyclerView.setAdapter(adapter);
        }

        // Loading happens synchronously above, so the loading animation is hidden as soon as the
        // list is bound.
        loadingView.setVisibility(View.GONE);

        backArrow.setOnClickListener(new NavigationClickListener(this, 4));

        cancelSelected.setOnClickListener(new ActionClickListener(this, 4));
        selectAll.setOnClickListener(new GalleryClickDispatcher(this, 3));
        unHide.setOnClickListener(new DialogClickListener(this, 4));
        addImage.setOnClickListener(new ToolClickListener(this, 2));
    }

    /**
     * Returns to the normal toolbar. It drops the old selection list, clears the process-wide
     * MainActivity.selectionMode flag that other screens can read, and resets every item's
     * selected flag with a full redraw.
     */
    public final void exitSelectionMode() {
        selectAll.setSelected(false);
        selectedLayout.setVisibility(View.GONE);
        selectedItems = new ArrayList<GalleryModel>();
        MainActivity.Companion companion = MainActivity.Companion;
        MainActivity.selectionMode = false;
        toolbarLayout.setVisibility(View.VISIBLE);
        clearItemStates();
    }

    /**
     * Each call forces the selection bar into view and flips one item's membership. With 3 videos,
     * picking two shows "2" with selectAll unselected; picking the third shows "3" and marks
     * selectAll selected.
     */
    public final void toggleSelection(GalleryModel photoModel) {
        toolbarLayout.setVisibility(View.GONE);
        selectedLayout.setVisibility(View.VISIBLE);
        if (selectedItems.contains(photoModel)) {
            selectedItems.remove(photoModel);
        } else {
            selectedItems.add(photoModel);
        }
        ArrayList<GalleryModel> arrayList = selectedItems;
        TextView textView = selectedText;
        textView.setText(String.valueOf(arrayList.size()));
        selectAll.setSelected(isAllSelected());
    }

    /**
     * Compares counts only, so an empty folder with an empty selection also counts as all
     * selected.
     */
    public final boolean isAllSelected() {
        return selectedItems.size() == videoList.size();
    }

    /**
     * Clears only the per-item flags the adapter draws from; selectedItems is left for the caller
     * to reset. The adapter check throws if this runs before onCreate has bound one.
     */
    public final void clearItemStates() {
        int size = videoList.size();

        for (int i = 0; i < size; i++) {
            GalleryModel galleryModel = videoList.get(i);
            galleryModel.selected = false;
        }

        RecyclerView.Adapter currentAdapter = adapter;
        Intrinsics.checkNotNull(currentAdapter);
        currentAdapter.notifyDataSetChanged();
    }

    /**
     * Every entry returned by listFiles becomes an item, with no filtering by type. A missing or
     * unreadable folder makes listFiles return null, and that, like an empty folder, yields an
     * empty list.
     */
    public final ArrayList<GalleryModel> loadVideos() {
        ArrayList<GalleryModel> arrayList = new ArrayList<>();
        String str = folderPath;
        // The trailing slash makes no difference, because File drops it when normalizing the path.
        File[] listFiles = new File(str + '/').listFiles();
        if (listFiles != null && listFiles.length != 0) {
            int length = listFiles.length;
            int i = 0;
            while (i < length) {
                File file = listFiles[i];
                GalleryModel galleryModel = new GalleryModel();
                galleryModel.path = file.getAbsolutePath();
                galleryModel.title = file.getName();
                galleryModel.selected = false;
                arrayList.add(galleryModel);
                i++;
            }
        }
        // Reverses in place, so the last entry listFiles returned is shown first; File does not
        // guarantee the listing order.
        CollectionsKt.reverse(arrayList);
        return arrayList;
    }
    @Override
    public void onBackPressed() {
        RelativeLayout relativeLayout = selectedLayout;
        if (relativeLayout == null) {
            // Reached only if selectedLayout was never assigned; the Kotlin runtime call throws
            // UninitializedPropertyAccessException naming the field.
            Intrinsics.throwUninitializedPropertyAccessException("selectedLayout");
            throw null;
        }
        // While selecting, back only ends selection and keeps the screen open.
        if (relativeLayout.getVisibility() == View.VISIBLE) {
            exitSelectionMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the receiver registered in onResume. Only NullPointerException is caught
            // here; anything else unregisterReceiver throws propagates out of onDestroy.
            unregisterReceiver(updateReceiver);
        } catch (NullPointerException e) {
        }
    }

    /**
     * Reloads from disk on each "updatePhotos" broadcast and binds a new adapter to the new list
     * rather than notifying the old one, since the old adapter still holds the previous list
     * object.
     */
    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            // areEqual is null-safe, so an intent without an action is ignored like any other
            // action.
            if (Intrinsics.areEqual(intent.getAction(), "updatePhotos")) {
                videoList = loadVideos();
                if (videoList.size() > 0) {
                    adapter = new VaultAdapter(VideosVaultListActivity.this, videoList);
                    recyclerView.setAdapter(adapter);
                    noDataFound.setVisibility(View.GONE);
                } else {
                    noDataFound.setVisibility(View.VISIBLE);
                    adapter = new VaultAdapter(VideosVaultListActivity.this, videoList);
                    recyclerView.setAdapter(adapter);
                }
            }
        }
    };

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("updatePhotos");
            // On API 33 and above, the overload that takes registration flags is used; older
            // releases only have the two-argument form.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(updateReceiver, intentFilter, 2);
            } else {
                registerReceiver(updateReceiver, intentFilter);
            }
        } catch (Exception e) {
            // A failed registration is only logged, which leaves the screen without live updates
            // until the next resume.
            e.printStackTrace();
        }
    }

}
