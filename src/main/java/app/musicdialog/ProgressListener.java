package app.musicdialog;

import app.binding.AbstractStoryItemBinding;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

public final class ProgressListener implements StatisticsCallback {
    public final Object source;

    public ProgressListener(Object source){
        this.source = source;
    }

    @Override
    public void apply(Statistics statistics) {
        // apply needs source to be an AddMusicDialogFragment.
        AddMusicDialogFragment fragment = (AddMusicDialogFragment) this.source;
        // parseInt throws on the empty default duration. A "0" duration gives Infinity (capped to
        // 100) or NaN (cast to 0).
        float progress = (float) statistics.getTime() / Integer.parseInt(fragment.duration);
        // Percentage is capped at 100.
        int finalProgress = 100;
        // Both are in ms: duration "60000" and time 30000 give progress 0.5, which becomes 50.
        int computedProgress = (int) (progress * 100);
        if(computedProgress < 100) {
            finalProgress = computedProgress;
        }

        AbstractStoryItemBinding binding = fragment.dialogBinding;
        binding.progressBar.setProgress(finalProgress);
        fragment.requireActivity().runOnUiThread(new PercentUpdater(fragment, finalProgress));
    }
}
