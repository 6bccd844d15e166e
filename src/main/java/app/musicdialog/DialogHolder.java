package app.musicdialog;

import android.view.View;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;

/**
 * Pairs a music dialog fragment with a path; neither field changes after construction. It is the
 * FFmpeg merge's completion callback: on success the percentage shows 100%, the dialog closes and
 * the fragment's callback gets the merged file; on failure the save button comes back.
 */
public final class DialogHolder implements ExecuteCallback {
   public final AddMusicDialogFragment fragment;
   public final String path;

   public DialogHolder(AddMusicDialogFragment fragment, String path) {
      this.fragment = fragment;
      this.path = path;
   }

   @Override
   public void apply(long executionId, int returnCode) {
      AddMusicDialogFragment fragment = this.fragment;
      Config.enableStatisticsCallback(null);
      if (returnCode == Config.RETURN_CODE_SUCCESS) {
         fragment.dialogBinding.progressBar.setProgress(100);
         new PercentUpdater(fragment, 100).run();
         fragment.dismiss();
         if (fragment.callback != null) {
            fragment.callback.onSongPicked(this.path);
         }
      } else {
         fragment.dialogBinding.controlsLayout.setVisibility(View.GONE);
         fragment.dialogBinding.titleText.setVisibility(View.VISIBLE);
         fragment.dialogBinding.titleText.setEnabled(true);
         fragment.setCancelable(true);
         Toast.makeText(fragment.requireActivity(), "Failed to add music", Toast.LENGTH_SHORT).show();
      }
   }
}
