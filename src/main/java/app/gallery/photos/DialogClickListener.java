/*
 * Runs one of five click actions, chosen by the action code, and casts the stored target to that
 * action's type. Code 0 navigates back from a PhotosByAlbumActivity. Code 1 restores the selected
 * vault audio files through a FileCopier behind a modal progress dialog. Codes 2 and 3 close a
 * dialog. Any other code starts a filtered video export from a VideoEffectsFragment on a
 * background executor. The progress widgets and the modal dialog are handed to the copier or
 * exporter callback, and onClick returns without closing them.
 */
package app.gallery.photos;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.photos.PhotosByAlbumActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AudioVaultListActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultAudioFolderActivity;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executors;

import app.dialogs.FileCopier;
import app.video.filter.FilterTaskCallback;
import app.video.filter.VideoEffectsFragment;
import vault.dialogs.PasswordDialogFragment;
import videoexport.FilterExportTask;
import videoexport.FilterExporter;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public DialogClickListener(Object target, int action) {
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
                activity.onBackPressed();
                break;
            case 1: // AudioVaultListActivity lambda
                AudioVaultListActivity audioActivity = (AudioVaultListActivity) target;
                Intrinsics.checkNotNullParameter(audioActivity, "this$0");
                // An empty selection only shows a toast; nothing is copied and no dialog is
                // created.
                if (audioActivity.selectedFiles.size() > 0) {
                    Dialog loadingDialog = new Dialog(audioActivity, android.R.style.Theme_Translucent_NoTitleBar);
                    loadingDialog.requestWindowFeature(1);
                    loadingDialog.setContentView(R.layout.loading_layout);
                    // Back presses and outside touches cannot close this dialog, and onClick never
                    // dismisses it; it is passed on to the FileCopier with the progress views.
                    loadingDialog.setCancelable(false);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    ProgressBar progressBar = (ProgressBar) loadingDialog.findViewById(R.id.loadingProgress);
                    TextView titleView = (TextView) loadingDialog.findViewById(R.id.progressTitle);
                    TextView totalView = (TextView) loadingDialog.findViewById(R.id.mTotal);
                    TextView currentProgressView = (TextView) loadingDialog.findViewById(R.id.mCurrentProgress);
                    titleView.setText("Restoring");
                    // The counter starts at zero of the selection size, and the bar's maximum
                    // equals that size; for example, three selected files show 0/3 with a maximum
                    // of 3.
                    totalView.setText("0/" + audioActivity.selectedFiles.size());
                    progressBar.setMax(audioActivity.selectedFiles.size());
                    loadingDialog.show();
                    new FileCopier(audioActivity, audioActivity.selectedFiles, progressBar, totalView, currentProgressView, loadingDialog).start();
                } else {
                    Toast.makeText(audioActivity, "No item is selected!", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2: // VaultAudioFolderActivity lambda
                // In this branch the target is the Dialog itself, not an activity.
                Dialog dialog = (Dialog) target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            case 3: // PasswordDialogFragment lambda
                PasswordDialogFragment fragment = (PasswordDialogFragment) target;
                fragment.dialog.dismiss();
                break;
            default: // VideoEffectsFragment lambda
                VideoEffectsFragment videoEffectsFragment = (VideoEffectsFragment) target;
                Intrinsics.checkNotNullParameter(videoEffectsFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                // The button is disabled at once, so a second tap cannot queue another export
                // while this one is being set up and run.
                view.setEnabled(false);
                SimpleExoPlayer simpleExoPlayer = videoEffectsFragment.getPlayer();
                Intrinsics.checkNotNull(simpleExoPlayer);
                // Preview playback is paused before the export starts, and the play button is
                // shown again to match the paused state.
                simpleExoPlayer.setPlayWhenReady(false);
                ImageView btnPlay = videoEffectsFragment.playButton;
                if (btnPlay == null) {
                    // A lateinit view that was never assigned raises
                    // UninitializedPropertyAccessException; the throw null after it is never
                    // reached because that call always throws.
                    Intrinsics.throwUninitializedPropertyAccessException("btnPLay");
                    throw null;
                }
                btnPlay.setVisibility(View.VISIBLE);
                RelativeLayout relativeLayout = videoEffectsFragment.progressLayout;
                if (relativeLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressLayout");
                    throw null;
                }
                relativeLayout.setVisibility(View.VISIBLE);
                // Stops the fragment from being dismissed while the export runs.
                videoEffectsFragment.setCancelable(false);
                File externalDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                Intrinsics.checkNotNullExpressionValue(externalDirectory, "getExternalStoragePublic\u2026ronment.DIRECTORY_MOVIES)");
                // The pattern gives year and month, an underscore, the day, a dash and the time to
                // the second, followed directly by filter_apply.mp4 with no separator, inside the
                // public Movies directory.
                videoEffectsFragment.outputPath = externalDirectory.getAbsolutePath() + "/" + new SimpleDateFormat("yyyyMM_dd-HHmmss").format(new Date()) + "filter_apply.mp4";
                ProgressBar progressBarFilter = videoEffectsFragment.progressBar;
                if (progressBarFilter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressbar");
                    throw null;
                }
                // The bar is scaled from 0 to 100 here, not to a file count as in the restore
                // branch.
                progressBarFilter.setMax(100);
                FilterExporter exporter = new FilterExporter(videoEffectsFragment.getMediaUri(), videoEffectsFragment.outputPath);
                exporter.filter = videoEffectsFragment.getCurrentFilter();
                exporter.listener = new FilterTaskCallback(videoEffectsFragment);
                // A single-thread executor is created only when the exporter has none, and it is
                // then kept on the exporter.
                if (exporter.executor == null) {
                    exporter.executor = Executors.newSingleThreadExecutor();
                }
                // The filter and listener are assigned before the task is queued, so the worker
                // thread sees both.
                exporter.executor.execute(new FilterExportTask(exporter));
                break;
        }
    }
}
