/*
 * Shows recovered media in a four-column grid and lets the user multi-select items for delete or
 * share. onCreate binds the views, reads the "isPhoto" extra and launches LoadMediaCoroutine on
 * the activity's lifecycle scope; that coroutine receives this activity and runs independently of
 * the rest of onCreate. Click handlers built from this activity call back into toggleSelection,
 * exitSelectionMode and dismissDialogDelayed, which share myList, selectedItems and adapter. An
 * "updatePhotos" broadcast receiver, registered on the first onResume and unregistered in
 * onDestroy, swaps in a fresh adapter over myList.
 */
package com.example.ai.gallery.ui.activities.tools.recovery.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.airbnb.lottie.LottieAnimationView;
import com.example.ai.gallery.photoeditor.BaseActivity;
import com.example.ai.gallery.ui.activities.MainActivity;

import app.drive.model.GalleryModel;
import app.media.MediaAdapter;
import app.recovery.dialogs.LoadMediaCoroutine;
import app.recovery.dialogs.RecoveryUpdateTask;
import app.ui.handlers.ListActionClickListener;
import app.ui.handlers.ToolbarMenuClickListener;
import app.ui.listeners2.ActionClickListener;
import app.ui.listeners2.ButtonClickListener;
import app.ui.listeners2.WrapToolClickListener;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;

public final class RecoveredMediaActivity extends BaseActivity {
    /**
     * Set to 0 in the static initializer at the end of the class.
     */
    public static final int DEFAULT_INDEX;
    public ImageView backArrow;
    public MediaAdapter adapter;
    public ImageView btnDelete;
    public ImageView btnShare;
    public ImageView cancelSelected;
    public boolean isPhotoMode;
    public LottieAnimationView loadingAnimation;
    public TextView noDataText;
    public RecyclerView recyclerView;
    public RelativeLayout selectedLayout;
    public TextView selectedCount;
    /**
     * Items the user has ticked, in tap order. It is replaced rather than cleared on exit from
     * selection mode, so any other holder of the old list keeps its contents.
     */
    public ArrayList<GalleryModel> selectedItems = new ArrayList<>();
    public ImageView selectAll;
    public RelativeLayout toolbarLayout;
    /**
     * No null check guards myList in exitSelectionMode or resetItemStates, so it must hold a list
     * before either runs.
     */
    public ArrayList<GalleryModel> myList;

    /**
     * Guards onResume so the receiver is registered at most once per activity instance.
     */
    private boolean receiverRegistered;
    // Rebuilds the adapter when an "updatePhotos" broadcast arrives
    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            if (Intrinsics.areEqual(intent.getAction(), "updatePhotos")) {
                // Replaces the adapter field itself, so later calls to exitSelectionMode and
                // resetItemStates notify this new adapter, not the one it replaced.
                RecoveredMediaActivity.this.adapter = new MediaAdapter(RecoveredMediaActivity.this, RecoveredMediaActivity.this.myList);
                RecyclerView recycler = RecoveredMediaActivity.this.recyclerView;
                MediaAdapter newAdapter = null;
                if (recycler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    recycler = null;
                }
                // Reads back the field just assigned, so it is non-null here and the throwing
                // branch is not taken.
                MediaAdapter currentAdapter = RecoveredMediaActivity.this.adapter;
                if (currentAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                } else {
                    newAdapter = currentAdapter;
                }
                recycler.setAdapter(newAdapter);
            }
        }
    };

    /**
     * Leaves selection mode: clears every item's flag, refreshes the grid, unticks select-all and
     * swaps the selection bar back for the normal toolbar.
     */
    public final void exitSelectionMode() {
        int itemcount = myList.size();
        for (int i = 0; i < itemcount; ++i)
            myList.get(i).selected = false;
        RecyclerView.Adapter listAdapter = adapter;
        if (listAdapter == null) {
            // Intrinsics.throwUninitializedPropertyAccessException always throws, so the null
            // assignment that follows never runs; the same pattern guards each view field in this
            // class.
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            listAdapter = null;
        }
        listAdapter.notifyDataSetChanged();
        ImageView selectAll = this.selectAll;
        if (selectAll == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectAll");
            selectAll = null;
        }
        selectAll.setSelected(false);
        RelativeLayout selectedLayout = this.selectedLayout;
        if (selectedLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedLayout");
            selectedLayout = null;
        }
        selectedLayout.setVisibility(View.GONE);
        // The count label is not reset here; toggleSelection rewrites it on the next tap.
        selectedItems = new ArrayList<>();
        // Clears a static flag on MainActivity, which is shared with any other code that reads it.
        MainActivity.selectionMode = false;
        RelativeLayout toolbarLayout = this.toolbarLayout;
        if (toolbarLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarLayout");
            toolbarLayout = null;
        }
        toolbarLayout.setVisibility(View.VISIBLE);
        // Clears the flags on myList and notifies the adapter again.
        resetItemStates();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovered_media);
        View findViewById = findViewById(R.id.backArrow);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.backArrow)");
        this.backArrow = (ImageView) findViewById;
        View findViewById2 = findViewById(R.id.cancelSelected);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.cancelSelected)");
        this.cancelSelected = (ImageView) findViewById2;
        View findViewById3 = findViewById(R.id.loadingGalleryData);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.loadingGalleryData)");
        this.loadingAnimation = (LottieAnimationView) findViewById3;
        View findViewById4 = findViewById(R.id.toolbarLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.toolbarLayout)");
        this.toolbarLayout = (RelativeLayout) findViewById4;
        View findViewById5 = findViewById(R.id.selectedLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.selectedLayout)");
        this.selectedLayout = (RelativeLayout) findViewById5;
        View findViewById6 = findViewById(R.id.selected);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.selected)");
        this.selectedCount = (TextView) findViewById6;
        View findViewById7 = findViewById(R.id.selectAll);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.selectAll)");
        this.selectAll = (ImageView) findViewById7;
        View findViewById8 = findViewById(R.id.btnDelete);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(R.id.btnDelete)");
        this.btnDelete = (ImageView) findViewById8;
        View findViewById9 = findViewById(R.id.btnShare);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(R.id.btnShare)");
        this.btnShare = (ImageView) findViewById9;
        View findViewById10 = findViewById(R.id.tvNoDataFound);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(R.id.tvNoDataFound)");
        this.noDataText = (TextView) findViewById10;
        View findViewById11 = findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(R.id.recyclerView)");
        this.recyclerView = (RecyclerView) findViewById11;
        // Runs before the null check below; findViewById's result was already checked non-null, so
        // the field is set at this point.
        this.recyclerView.setHasFixedSize(true);
        RecyclerView recycler = this.recyclerView;
        if (recycler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            recycler = null;
        }
        // Four columns per row: for example, 10 items fill three rows, the last holding two.
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        // Defaults to false when the launching intent carries no "isPhoto" extra.
        this.isPhotoMode = getIntent().getBooleanExtra("isPhoto", false);
        // The coroutine runs in lifecycleScope, so it is cancelled when the activity is destroyed;
        // it receives this activity to fill in the data.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadMediaCoroutine(this).load(scope, continuation));
        ImageView back = this.backArrow;
        if (back == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backArrow");
            back = null;
        }
        // Each of the click handlers below receives this activity instance along with an integer
        // argument.
        back.setOnClickListener(new ToolbarMenuClickListener(this, 1));
        ImageView cancel = this.cancelSelected;
        if (cancel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelSelected");
            cancel = null;
        }
        cancel.setOnClickListener(new WrapToolClickListener(this, 2));
        ImageView selectAll = this.selectAll;
        if (selectAll == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectAll");
            selectAll = null;
        }
        selectAll.setOnClickListener(new ListActionClickListener(this, 2));
        ImageView delete = this.btnDelete;
        if (delete == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnDelete");
            delete = null;
        }
        delete.setOnClickListener(new ButtonClickListener(this, 1));
        ImageView share = this.btnShare;
        if (share == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnShare");
            share = null;
        }
        share.setOnClickListener(new ActionClickListener(this, 1));
    }

    /**
     * Adds mediaItem to the selection or removes it if already present, using GalleryModel's
     * equals. The first call also switches the toolbar for the selection bar. For example, with
     * two items selected, tapping one of them again leaves one and shows "1".
     */
    public final void toggleSelection(GalleryModel mediaItem) {
        RelativeLayout toolbarLayout = this.toolbarLayout;
        TextView selectedCount = null;
        if (this.toolbarLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarLayout");
            toolbarLayout = null;
        }
        toolbarLayout.setVisibility(View.GONE);
        RelativeLayout selectedLayout = this.selectedLayout;
        if (this.selectedLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedLayout");
            selectedLayout = null;
        }
        selectedLayout.setVisibility(View.VISIBLE);
        // contains and remove each scan the list, so a toggle costs time linear in the selection
        // size.
        if (this.selectedItems.contains(mediaItem))
            this.selectedItems.remove(mediaItem);
        else
            this.selectedItems.add(mediaItem);
        TextView countView = this.selectedCount;
        if (countView == null) {
            // Reports the name "selected", the view's layout id, not the field name selectedCount.
            Intrinsics.throwUninitializedPropertyAccessException("selected");
        } else {
            selectedCount = countView;
        }
        selectedCount.setText(String.valueOf(this.selectedItems.size()));
        ImageView selectAllView = this.selectAll;
        if (this.selectAll == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectAll");
            selectAllView = null;
        }

        // Keeps the select-all icon in step after each toggle: selecting the last unselected item
        // turns it on, and deselecting any item turns it off.
        selectAllView.setSelected(this.isAllSelected());
    }

    /**
     * Unticks every item in myList and redraws the whole grid; it does not change selectedItems or
     * the toolbars.
     */
    public final void resetItemStates() {
        int j = myList.size();
        for (int i = 0; i < j; ++i)
            myList.get(i).selected = false;
        MediaAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            adapter = null;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * After the selection was moved to the recycle bin: RecoveryUpdateTask drops it from the grid
     * one second later and closes the progress dialog.
     */
    public final void dismissDialogDelayed(Dialog dialog, boolean moved) {
        // Posting through a main-looper Handler runs RecoveryUpdateTask on the UI thread whatever
        // thread calls this, after 1000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new RecoveryUpdateTask(this, dialog, 0), 1000L);
    }

    /**
     * Compares counts only: with 3 items and 3 selected it returns true. With an empty myList and
     * nothing selected, 0 equals 0, so it also returns true.
     */
    public final boolean isAllSelected() {
        int selectedSize = this.selectedItems.size();
        ArrayList<GalleryModel> arrayList;
        arrayList = this.myList;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myList");
            arrayList = null;
        }
        // The throwing branch above fires if myList is null, before size is read.
        return selectedSize == arrayList.size();
    }

    @Override
    public void onBackPressed() {
        RelativeLayout selectedLayout = this.selectedLayout;
        if (this.selectedLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedLayout");
            selectedLayout = null;
        }
        // While the selection bar is showing, back leaves selection mode instead of closing the
        // activity.
        if (selectedLayout.getVisibility() == View.VISIBLE)
            this.exitSelectionMode();
        else
            super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, for example if onResume never ran or registration failed. The catch
            // keeps onDestroy from failing in that case.
            this.unregisterReceiver(this.updateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onResume() {
        super.onResume();
        try {
            // The receiver is registered on the first resume only and unregistered in onDestroy,
            // so it also hears broadcasts sent while another screen is on top. On
            // API 33 and above the three-argument overload takes a flags value, and the literal
            // passed there is why the WrongConstant lint is suppressed.
            IntentFilter intentFilter = new IntentFilter("updatePhotos");
            // Returning inside the try skips the rest of the block, so later resumes leave the
            // existing registration untouched.
            if (this.receiverRegistered)
                return;
            if (Build.VERSION.SDK_INT >= 33)
                this.registerReceiver(updateReceiver, intentFilter, 2);
            else
                this.registerReceiver(updateReceiver, intentFilter);
            // Set only after a registration call returns normally, so a failed attempt is retried
            // on the next resume.
            this.receiverRegistered = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static {
        // Assigned here rather than at the declaration. The value is the same either way.
        DEFAULT_INDEX = 0;
    }
}
