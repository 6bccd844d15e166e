/*
 * Shows one finished step on the copier's views. For index 2 of ten items, the bar is set to 3 and
 * the counter reads 3/10.
 */
package app.dialogs;

public final class ProgressUpdater implements Runnable {
    @Override
    public final void run() {
        FileCopier2 copier = task;
        int step = index;
        String counterText = (step + 1) + "/" + copier.items.size();
        // percent is read when this runs, so it may already belong to a later file.
        copier.percentView.setText(copier.percent);
        copier.progressBar.setProgress(step + 1);
        copier.counterView.setText(counterText);
    }

    public ProgressUpdater(FileCopier2 task, int index) {
        this.task = task;
        this.index = index;
    }

    public final FileCopier2 task;
    public final int index;
}
