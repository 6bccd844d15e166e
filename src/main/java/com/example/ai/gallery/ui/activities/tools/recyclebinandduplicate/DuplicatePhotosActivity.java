/*
 * Shows a three-column grid of photos that a coroutine loader fills in, and lets the user pick
 * several of them and act on the selection through click handlers. onCreate binds every view,
 * hides the frame layout for subscribers, starts DuplicateListLoader on the lifecycle scope and
 * gives this activity to the click handler objects. Selection state is split across selectedItems,
 * the selected flag on each model in imagePath, and the static MainActivity.selectionMode.
 * toggleSelection grows or shrinks the selection and swaps the toolbar for the selection bar,
 * while exitSelectionMode and Back undo both. resetItemStates needs duplicateMediaAdapter to be
 * set before it runs.
 */
package com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.photoeditor.BaseActivity;
import com.example.ai.gallery.ui.activities.MainActivity;

import app.ads.inapp.DeleteClickListener;
import app.ads.inapp.VaultClickListener;
import app.drive.model.GalleryModel;
import app.gallery.adapter2.PhotoAdapter;
import app.gallery.coroutines.BackClickListener;
import app.gallery.coroutines.DeleteRunnable;
import app.gallery.coroutines.DuplicateListLoader;
import app.gallery.coroutines.ToolbarClickListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;

public final class DuplicatePhotosActivity extends BaseActivity {

    /**
     * Each view field is null until onCreate binds it. Every later read checks for null and throws
     * UninitializedPropertyAccessException with a label, and that label is sometimes the layout id
     * rather than the field name (recyclerView, selectAll).
     */
    public RecyclerView rvDuplicateMedia;            public RelativeLayout rlSelectedOptions;            public TextView txtSelected;                public ImageView deleteSelected;        public ImageView cancelSelected;        public TextView txtNoDataFound;        public ImageView backArrow;        public RelativeLayout rlToolbar;        public RelativeLayout rlLoadingDuplicateData;        public ImageView btnSelectAll;        public FrameLayout frameLayout;
    /**
     * selectedItems holds the models the user has picked, matched by equals. exitSelectionMode
     * replaces it with a fresh list rather than clearing it, so any other holder of the old list
     * reference keeps its contents.
     */
    public ArrayList<GalleryModel> selectedItems=new ArrayList<>();    public PhotoAdapter duplicateMediaAdapter;    public static final int DEFAULT_POSITION = 0;

    /**
     * imagePath is the full list behind the grid. isAllSelected compares its size with
     * selectedItems, and resetItemStates clears the selected flag on each entry.
     */
    public ArrayList<GalleryModel> imagePath=new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_photos);

        View findViewById = findViewById(R.id.backArrow);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.backArrow)");
        this.backArrow = (ImageView) findViewById;
        View findViewById2 = findViewById(R.id.toolbarLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.toolbarLayout)");
        this.rlToolbar = (RelativeLayout) findViewById2;
        View findViewById3 = findViewById(R.id.selectedLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.selectedLayout)");
        this.rlSelectedOptions = (RelativeLayout) findViewById3;
        View findViewById4 = findViewById(R.id.loadingBar);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.loadingBar)");
        this.rlLoadingDuplicateData = (RelativeLayout) findViewById4;
        View findViewById5 = findViewById(R.id.noDataFound);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.noDataFound)");
        this.txtNoDataFound = (TextView) findViewById5;
        View findViewById6 = findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.recyclerView)");
        this.rvDuplicateMedia = (RecyclerView) findViewById6;
        View findViewById7 = findViewById(R.id.selected);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.selected)");
        this.txtSelected = (TextView) findViewById7;
        View findViewById8 = findViewById(R.id.selectAll);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(R.id.selectAll)");
        this.btnSelectAll = (ImageView) findViewById8;
        View findViewById9 = findViewById(R.id.cancelSelected);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(R.id.cancelSelected)");
        this.cancelSelected = (ImageView) findViewById9;
        View findViewById10 = findViewById(R.id.delete);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(R.id.delete)");
        this.deleteSelected = (ImageView) findViewById10;
        View findViewById11 = findViewById(R.id.frameLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(R.id.frameLayout)");
        this.frameLayout = (FrameLayout) findViewById11;

        // Mode 0 is Context.MODE_PRIVATE. A missing IS_SUBSCRIBED key counts as not subscribed, so
        // the frame layout stays visible.
        SharedPreferences sharedPreferences = getSharedPreferences("AI_GALLERY_PREF", 0);
        boolean isSubscribed = sharedPreferences.getBoolean("IS_SUBSCRIBED", false);
        if (isSubscribed) {
            FrameLayout frameLayout = this.frameLayout;
            if (frameLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
                throw null;
            }
            frameLayout.setVisibility(View.GONE);
        }

        RecyclerView recyclerView = this.rvDuplicateMedia;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter contents change.
        recyclerView.setHasFixedSize(true);

        RecyclerView recyclerView2 = this.rvDuplicateMedia;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        // The grid has three equal columns. It stays empty until an adapter is attached, and
        // onCreate does not attach one itself.
        recyclerView2.setLayoutManager(new GridLayoutManager(this, 3));

        // Loads the duplicate photos in the background
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DuplicateListLoader(this, scope).load(continuation));

        ImageView imageView = this.backArrow;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backArrow");
            throw null;
        }
        // Back, select-all, delete and cancel each get a handler object built with this activity
        // and an int argument.
        imageView.setOnClickListener(new BackClickListener(this, 0));

          ImageView imageView2 = this.btnSelectAll;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectAll");
            throw null;
        }
        imageView2.setOnClickListener(new ToolbarClickListener(this, 0));

          ImageView imageView3 = this.deleteSelected;
        if (imageView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("delete");
            throw null;
        }
        imageView3.setOnClickListener(new DeleteClickListener(this, 1));

          ImageView imageView4 = this.cancelSelected;
        if (imageView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelSelected");
            throw null;
        }
        imageView4.setOnClickListener(new VaultClickListener(this, 1));
    }

/**
 * Undoes selection mode in a fixed order: it unchecks select-all, hides the selection bar, drops
 * the selection, turns off the static flag held on MainActivity and shows the toolbar again. It
 * then redraws the grid with every item unselected.
 */
public final void exitSelectionMode() {
    ImageView imageView = this.btnSelectAll;
    if (imageView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("selectAll");
        throw null;
    }
    imageView.setSelected(false);

    RelativeLayout relativeLayout = this.rlSelectedOptions;
    if (relativeLayout == null) {
        Intrinsics.throwUninitializedPropertyAccessException("selectedLayout");
        throw null;
    }
    relativeLayout.setVisibility(View.GONE);

    this.selectedItems=new ArrayList<>();
    MainActivity.selectionMode=false;

    RelativeLayout relativeLayout2 = this.rlToolbar;
    if (relativeLayout2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("toolbarLayout");
        throw null;
    }
    relativeLayout2.setVisibility(View.VISIBLE);

    // Throws if duplicateMediaAdapter is still null, so this must not run before the grid has an
    // adapter.
    resetItemStates();
}

    /**
     * Called for each tapped item. The toolbar is swapped for the selection bar, then the model is
     * removed if it is already present or added if it is not. Removing the last one leaves the bar
     * visible with a count of 0. Example: with 5 models in imagePath and 4 selected, tapping the
     * fifth makes the count 5, so isAllSelected is true and the select-all icon is checked.
     * Tapping it again drops the count to 4 and unchecks the icon.
     */
    public final void toggleSelection(GalleryModel model) {
        RelativeLayout relativeLayout = this.rlToolbar;
        if (relativeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarLayout");
            throw null;
        }
        relativeLayout.setVisibility(View.GONE);

        RelativeLayout relativeLayout2 = this.rlSelectedOptions;
        if (relativeLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedLayout");
            throw null;
        }
        relativeLayout2.setVisibility(View.VISIBLE);

        if (selectedItems.contains(model)) {
            selectedItems.remove(model);
        } else {
            selectedItems.add(model);
        }

        TextView textView = this.txtSelected;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selected");
            throw null;
        }
        textView.setText(String.valueOf(selectedItems.size()));

        ImageView imageView = this.btnSelectAll;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectAll");
            throw null;
        }
        imageView.setSelected(isAllSelected());
    }

    /**
     * Clears the selected flag on each model. It then uses notifyDataSetChanged because any row
     * may have changed.
     */
    public final void resetItemStates() {
        int size = this.imagePath.size();
        for (int i = 0; i < size; i++) {
            this.imagePath.get(i).selected = false;
        }

        RecyclerView.Adapter adapter = this.duplicateMediaAdapter;
        Intrinsics.checkNotNull(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * After the selection was moved to the recycle bin: DeleteRunnable drops it from the grid one
     * second later and closes the progress dialog.
     */
    public final void dismissDialogDelayed(Dialog dialog) {
        new Handler(Looper.getMainLooper()).postDelayed(new DeleteRunnable(this, dialog), 1000L);
    }

    /**
     * Compares sizes only. With both lists empty it returns true, and the result is only
     * meaningful while selectedItems holds entries of imagePath and no duplicates.
     */
    public final boolean isAllSelected() {
        return selectedItems.size() == imagePath.size();
    }

    @Override    public void onBackPressed() {
        RelativeLayout relativeLayout = this.rlSelectedOptions;
        if (relativeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedLayout");
            throw null;
        }
        // While the selection bar shows, Back leaves selection mode instead of
        // closing the screen.
        if (relativeLayout.getVisibility() == View.VISIBLE) {
            exitSelectionMode();
        } else {
            super.onBackPressed();
        }
    }
}
