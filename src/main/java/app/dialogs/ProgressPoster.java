/*
 * Runs on the main looper through updateProgress. It hands the copier and index to a
 * ProgressUpdater through the copier's activity with runOnUiThread.
 */
package app.dialogs;

import android.app.Activity;

public final class ProgressPoster implements Runnable {
    @Override
    public final void run() {
        FileCopier2 copier = task;
        int step = index;
        ((Activity) copier.context).runOnUiThread(new ProgressUpdater(copier, step));
    }

    public ProgressPoster(FileCopier2 task, int index) {
        this.task = task;
        this.index = index;
    }

    public final FileCopier2 task;
    public final int index;
}
