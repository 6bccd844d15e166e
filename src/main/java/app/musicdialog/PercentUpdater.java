package app.musicdialog;

import app.binding.AbstractStoryItemBinding;

/**
 * Runs on the UI thread to show the percent in the progress text, so 42 is shown as "42%".
 */
public final class PercentUpdater implements Runnable {
   public final AddMusicDialogFragment fragment;
   public final int percent;

   public PercentUpdater(AddMusicDialogFragment fragment, int percent){
      this.fragment = fragment;
      this.percent = percent;
   }

   @Override
   public final void run() {
      AddMusicDialogFragment fragment = this.fragment;
      int percent = this.percent;
      AbstractStoryItemBinding binding = fragment.dialogBinding;
      binding.infoText.setText(percent + "%");
   }
}
