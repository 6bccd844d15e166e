/*
 * Dispatches clicks by action code for the main screen, the recycle bin, the photo and video
 * vaults and the tools tab. Two branches toggle select-all on a list screen, either marking every
 * item and rebuilding the selection or clearing it. One branch starts a restore of the selected
 * vault photos behind a blocking progress dialog. The others log an event and then open either a
 * premium dialog or the collage image picker.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.tools.collage.PickImageActivity;
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecycleBinActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.PhotosVaultListActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VideosVaultListActivity;

import app.category.ToolsFragment;
import app.ads.inapp.PremiumDialog;
import kotlin.jvm.internal.Intrinsics;
import app.dialogs.FileCopier;

import java.util.ArrayList;

/**
 * One click listener shared by several screens. action picks the branch, and host must be the
 * matching type for that branch or the cast throws ClassCastException. Any action above 4 does
 * nothing.
 */
public final class GalleryClickDispatcher implements View.OnClickListener {
    public final int action;
    /**
     * Cast in each branch to MainActivity, RecycleBinActivity, PhotosVaultListActivity,
     * VideosVaultListActivity or ToolsFragment.
     */
    public final Object host;

    public GalleryClickDispatcher(Object obj, int i) {
        this.action = i;
        this.host = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Loop index used by both select-all branches. Each click starts it again at 0.
        int i = 0;
        switch (this.action) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.host;
                MainActivity.Companion companion = MainActivity.companion;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The event is logged before the premium dialog is built. The activity is passed
                // as all three constructor arguments, and no reference to the dialog is kept.
                mainActivity.logAnalyticsEvent("animationInApp");
                new PremiumDialog(mainActivity, mainActivity, mainActivity);
                return;
            case 1:
                final RecycleBinActivity recycleBinActivity = (RecycleBinActivity) this.host;
                int defaultPosition = RecycleBinActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(recycleBinActivity, "this$0");
                // Works as a toggle. When every item is already selected the selection is cleared,
                // otherwise every item is selected.
                if (recycleBinActivity.isAllSelected()) {
                    // Item states are reset through the activity, and the selection is replaced
                    // with a new empty list rather than cleared in place, so the counter reads
                    // "0".
                    recycleBinActivity.resetItemStates();
                    ImageView selectAllView = recycleBinActivity.btnSelectAll;
                    if (selectAllView == null) {
                        // A still-null select-all view or counter throws
                        // UninitializedPropertyAccessException here instead of failing later.
                        Intrinsics.throwUninitializedPropertyAccessException("selectAll");
                        throw null;
                    }
                    selectAllView.setSelected(false);
                    ArrayList clearedItems = new ArrayList<>();
                    recycleBinActivity.selectedItems = clearedItems;
                    TextView selectedView = recycleBinActivity.txtSelected;
                    if (selectedView != null) {
                        selectedView.setText(String.valueOf(clearedItems.size()));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("selected");
                        throw null;
                    }
                }
                // Builds a new list of every imagePath item after flagging each one as selected.
                // With 5 items, all 5 are flagged, the list holds all 5 and the counter shows "5".
                ArrayList binSelection = new ArrayList();
                int binSize = recycleBinActivity.imagePath.size();
                while (i < binSize) {
                    recycleBinActivity.imagePath.get(i).selected = true;
                    binSelection.add(recycleBinActivity.imagePath.get(i));
                    i++;
                }
                RecyclerView.Adapter binAdapter = recycleBinActivity.recycleMediaAdapter;
                Intrinsics.checkNotNull(binAdapter);
                // The adapter is refreshed once, after all flags have changed, so every row
                // redraws with its new state. A null adapter throws from checkNotNull.
                binAdapter.notifyDataSetChanged();
                ImageView binSelectAll = recycleBinActivity.btnSelectAll;
                if (binSelectAll == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectAll");
                    throw null;
                }
                binSelectAll.setSelected(true);
                // The new list replaces selectedItems only after the button has been marked, and
                // the counter reads its size from that same list.
                recycleBinActivity.selectedItems = binSelection;
                TextView binSelected = recycleBinActivity.txtSelected;
                if (binSelected != null) {
                    binSelected.setText(String.valueOf(binSelection.size()));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selected");
                    throw null;
                }
            case 2:
                final PhotosVaultListActivity photosVaultListActivity = (PhotosVaultListActivity) this.host;
                Intrinsics.checkNotNullParameter(photosVaultListActivity, "this$0");
                if (!(photosVaultListActivity.selectedPhotos.size() > 0)) {
                    Toast.makeText(photosVaultListActivity, "No item is selected!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Translucent full-screen dialog with no title. Back presses and outside touches
                // cannot cancel it, so it stays up after this method returns.
                final Dialog dialog = new Dialog(photosVaultListActivity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.loading_layout);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                final ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.loadingProgress);
                final TextView titleView = (TextView) dialog.findViewById(R.id.progressTitle);
                final TextView totalView = (TextView) dialog.findViewById(R.id.mTotal);
                final TextView currentView = (TextView) dialog.findViewById(R.id.mCurrentProgress);
                titleView.setText("Restoring");
                // The total text starts as "0/" plus the count, and the bar's maximum equals the
                // count. With 3 photos the text reads "0/3" and the bar runs to 3.
                totalView.setText("0/" + photosVaultListActivity.selectedPhotos.size());
                progressBar.setMax(photosVaultListActivity.selectedPhotos.size());
                dialog.show();
                // The selected list, the progress views and the dialog all go to FileCopier, and
                // this click returns as soon as start() has been called. Nothing in this method
                // dismisses the dialog.
                new FileCopier(photosVaultListActivity, photosVaultListActivity.selectedPhotos, progressBar, totalView, currentView, dialog).start();
                return;
            case 3:
                VideosVaultListActivity videosVaultListActivity = (VideosVaultListActivity) this.host;
                Intrinsics.checkNotNullParameter(videosVaultListActivity, "this$0");
                // Same toggle as the recycle bin branch, applied to the video vault's list,
                // adapter, select-all view and counter.
                if (videosVaultListActivity.isAllSelected()) {
                    videosVaultListActivity.clearItemStates();
                    ImageView selectAllView = videosVaultListActivity.selectAll;
                    if (selectAllView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectAll");
                        throw null;
                    }
                    selectAllView.setSelected(false);
                    ArrayList clearedItems = new ArrayList<>();
                    videosVaultListActivity.selectedItems = clearedItems;
                    TextView selectedView = videosVaultListActivity.selectedText;
                    if (selectedView != null) {
                        selectedView.setText(String.valueOf(clearedItems.size()));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("selected");
                        throw null;
                    }
                }
                // Every video in videoList is flagged as selected and copied into a new list,
                // which becomes selectedItems, and the counter shows its size.
                ArrayList videoSelection = new ArrayList();
                int videoCount = videosVaultListActivity.videoList.size();
                while (i < videoCount) {
                    videosVaultListActivity.videoList.get(i).selected = true;
                    videoSelection.add(videosVaultListActivity.videoList.get(i));
                    i++;
                }
                RecyclerView.Adapter videoAdapter = videosVaultListActivity.adapter;
                Intrinsics.checkNotNull(videoAdapter);
                // Refreshed after the loop so the rows reflect the new flags. A null adapter
                // throws from checkNotNull.
                videoAdapter.notifyDataSetChanged();
                ImageView videoSelectAll = videosVaultListActivity.selectAll;
                if (videoSelectAll == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectAll");
                    throw null;
                }
                videoSelectAll.setSelected(true);
                videosVaultListActivity.selectedItems = videoSelection;
                TextView videoSelected = videosVaultListActivity.selectedText;
                if (videoSelected != null) {
                    videoSelected.setText(String.valueOf(videoSelection.size()));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selected");
                    throw null;
                }
            case 4:
                ToolsFragment toolsFragment = (ToolsFragment) this.host;
                Intrinsics.checkNotNullParameter(toolsFragment, "this$0");
                toolsFragment.logEvent("toolCollageMaker");
                Intent intent = new Intent(toolsFragment.getActivity(), PickImageActivity.class);
                // The picker receives its limits through extras: at most 12 images and at least 1.
                intent.putExtra("KEY_LIMIT_MAX_IMAGE", 12);
                intent.putExtra("KEY_LIMIT_MIN_IMAGE", 1);
                toolsFragment.startActivity(intent);
                return;
            // Negative action codes reach this branch too and are ignored.
            default:
                return;
        }
    }
}
