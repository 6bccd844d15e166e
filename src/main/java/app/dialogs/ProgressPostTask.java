/*
 * Posted to the main looper by FileCopier.copyFile; it forwards a ProgressUiUpdate for the same
 * index through the owner's Activity, so owner.context must be an Activity.
 */
package app.dialogs;

import android.app.Activity;

public final class ProgressPostTask implements Runnable {
    public final void run() {
        FileCopier owner = this.owner;
        int index = this.index;
        ((Activity) owner.context).runOnUiThread(new ProgressUiUpdate(owner, index));

    }
    public ProgressPostTask(FileCopier owner, int index) {
        this.owner = owner;
        this.index = index;
    }
    public final int index;
    public final FileCopier owner;
}
