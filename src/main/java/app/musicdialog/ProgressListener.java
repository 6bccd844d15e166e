package app.musicdialog;

import app.binding.AbstractStoryItemBinding;

import processing.ProcessingStatistics;

public final class ProgressListener {
    public final Object source;

    public ProgressListener(Object source){
        this.source = source;
    }

    public void updateProgress(ProcessingStatistics statistics) {
        // updateProgress needs source to be an AddMusicDialogFragment.
        AddMusicDialogFragment fragment = (AddMusicDialogFragment) this.source;
        int initial = AddMusicDialogFragment.initialValue;
        // parseInt throws on the empty default duration. A "0" duration gives Infinity (capped to
        // 100) or NaN (cast to 0).
        float progress = (float) statistics.time / Integer.parseInt(fragment.duration);
        // Percentage is capped at 100.
        int finalProgress = 100;
        // Worked example: duration "60000" and time 30000000 give progress 500, which becomes 500
        // * 100 / 1000 = 50.
        int computedProgress = (int) (progress * 100 / 1000);
        if(computedProgress < 100) {
            finalProgress = computedProgress;
        }

        AbstractStoryItemBinding binding = fragment.dialogBinding;
        binding.progressBar.setProgress(finalProgress);
        fragment.requireActivity().runOnUiThread(new PercentUpdater(fragment, finalProgress));
    }
}
