/*
 * Runs one of four click actions chosen by the code. Code 0 toggles select-all in a
 * PhotosByAlbumActivity and keeps the models' selected flags, the adapter, the select-all icon,
 * the selection list and the count label in step. Code 1 hides the fingerprint option in
 * AdvanceVaultSettingsActivity. Code 2 forwards the click to VaultItemDialog. Any other code uses
 * FFmpeg in AddMusicDialogFragment to merge the video with the chosen audio, and registers a
 * result callback and a statistics callback for that job.
 */
package app.gallery.photos;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.example.ai.gallery.ui.activities.photos.PhotosByAlbumActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AdvanceVaultSettingsActivity;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.File;
import java.util.ArrayList;

import app.drive.model.GalleryModel;
import app.musicdialog.AddMusicDialogFragment;
import app.musicdialog.DialogHolder;
import app.musicdialog.ProgressListener;
import app.binding.AbstractStoryItemBinding;
import vault.dialogs.VaultItemDialog;

import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener2 implements View.OnClickListener {

    public final int action;
    public final Object target;

    public MultiActionClickListener2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: // PhotosByAlbumActivity lambda
                PhotosByAlbumActivity activity = (PhotosByAlbumActivity) target;
                String lastUpdateState = PhotosByAlbumActivity.lastUpdateState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // When every item is already selected, the click deselects all and returns early,
                // so the select-all path below runs only for a partial or empty selection.
                if (activity.isAllSelected()) {
                    activity.clearCheckedFlags();
                    ImageView imageView = activity.selectAll;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectAll");
                        throw null;
                    }
                    imageView.setSelected(false);
                    // A fresh empty list replaces the selection rather than clearing the old one,
                    // so the count label then shows 0.
                    activity.selectedItems = new ArrayList<>();
                    TextView textView = activity.selectedCount;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selected");
                        throw null;
                    }
                    textView.setText(String.valueOf(activity.selectedItems.size()));
                    return;
                }
                // Every model is flagged and collected in order, so with 12 models the new
                // selection holds those 12 and the label shows 12.
                ArrayList result = new ArrayList();
                // Throws when the gallery list is null; an empty list produces an empty selection
                // and a count of 0.
                Intrinsics.checkNotNull(activity.galleryModels);
                int size = activity.galleryModels.size();
                for (int i = 0; i < size; i++) {
                    ArrayList<GalleryModel> arrayList = activity.galleryModels;
                    Intrinsics.checkNotNull(arrayList);
                    arrayList.get(i).selected = true;
                    ArrayList arrayList2 = activity.galleryModels;
                    Intrinsics.checkNotNull(arrayList2);
                    result.add(arrayList2.get(i));
                }
                RecyclerView.Adapter gVar = activity.adapter;
                Intrinsics.checkNotNull(gVar);
                // The whole adapter is refreshed because every row's flag may have changed.
                gVar.notifyDataSetChanged();
                ImageView imageView2 = activity.selectAll;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectAll");
                    throw null;
                }
                imageView2.setSelected(true);
                activity.selectedItems = result;
                TextView textView2 = activity.selectedCount;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selected");
                    throw null;
                }
                textView2.setText(String.valueOf(activity.selectedItems.size()));
                break;

            case 1: // AdvanceVaultSettingsActivity lambda
                AdvanceVaultSettingsActivity settingsActivity = (AdvanceVaultSettingsActivity) target;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                FrameLayout frameLayout = settingsActivity.fingerPrintFrame;
                if (frameLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("flFingerPrint");
                    throw null;
                }
                // The fingerprint row is hidden and its switch unchecked together.
                frameLayout.setVisibility(View.GONE);
                Switch switchFingerPrint = settingsActivity.fingerPrintSwitch;
                if (switchFingerPrint == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("switchFingerPrint");
                    throw null;
                }
                switchFingerPrint.setChecked(false);
                break;

            case 2: // VaultItemDialog lambda
                VaultItemDialog vaultDialog = (VaultItemDialog) target;
                VaultItemDialog.dispatchClick(vaultDialog, view);
                break;

            default: // AddMusicDialogFragment lambda
                AddMusicDialogFragment dialogFragment = (AddMusicDialogFragment) target;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                BasePlayer simpleExoPlayer = dialogFragment.player;
                Intrinsics.checkNotNull(simpleExoPlayer);
                // Preview playback is paused before the merge so it does not keep playing while
                // the merge runs.
                if (simpleExoPlayer.isPlaying()) {
                    SimpleExoPlayer simpleExoPlayer2 = dialogFragment.player;
                    Intrinsics.checkNotNull(simpleExoPlayer2);
                    simpleExoPlayer2.setPlayWhenReady(false);
                }
                // The dialog can no longer be dismissed once the merge has begun.
                dialogFragment.setCancelable(false);
                AbstractStoryItemBinding binding = dialogFragment.dialogBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogBinding");
                    throw null;
                }
                binding.controlsLayout.setVisibility(View.VISIBLE);
                AbstractStoryItemBinding binding2 = dialogFragment.dialogBinding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogBinding");
                    throw null;
                }
                binding2.titleText.setVisibility(View.GONE);
                File file;
                // On API 30 and above the output folder is under the public Downloads directory;
                // below that it is under the external storage root.
                if (Build.VERSION.SDK_INT >= 30) {
                    file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/AiGallery/Music Videos");
                } else {
                    file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AiGallery/Music Videos");
                }
                // Creates the folder and any missing parent folders before FFmpeg writes into it.
                file.mkdirs();
                // The file name uses the millisecond clock, e.g. video_1700000000000.mp4, so names
                // differ between runs made at different milliseconds.
                String str = file.getAbsolutePath() + "/video_" + System.currentTimeMillis() + ".mp4";
                // FFmpeg arguments: copy the first video stream of input 0 without re-encoding and
                // take the first audio stream of input 1. -shortest ends the output with the
                // shorter input.
                // The task runs on the shared thread pool rather than the serial AsyncTask
                // executor.
                FFmpeg.executeAsync(new String[]{"-i", dialogFragment.param1, "-i", dialogFragment.audioSource, "-c:v", "copy", "-map", "0:v:0", "-map", "1:a:0", "-shortest", str}, new DialogHolder(dialogFragment, str), AsyncTask.THREAD_POOL_EXECUTOR);
                // The statistics listener is set on FFmpeg's static Config rather than passed with
                // this job.
                ProgressListener progressListener = new ProgressListener(dialogFragment);
                Config.enableStatisticsCallback(progressListener);
                AbstractStoryItemBinding binding3 = dialogFragment.dialogBinding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogBinding");
                    throw null;
                }
                // The title is disabled as well as hidden, so it cannot react while the merge
                // runs.
                binding3.titleText.setEnabled(false);
                break;
        }
    }
}
