/*
 * Shows progress for one copied item: the count as index + 1 over the list size, so index 2 of 5
 * reads 3/5, the progress bar at that count, and the percent text the background loop computed.
 */
package app.dialogs;

import java.util.Objects;

public final class ProgressUiUpdate implements Runnable {
    public final void run() {
        FileCopier owner = this.owner;
        int index = this.index;

        Objects.requireNonNull(owner);
        int count = index + 1;
        String countString = count + "/" + owner.mediaItems.size();

        owner.percentView.setText(owner.percentText);
        owner.progressBar.setProgress(count);
        owner.countText.setText(countString);
    }
    public ProgressUiUpdate(FileCopier owner, int index) {
        this.owner = owner;
        this.index = index;
    }
    public final int index;
    public final FileCopier owner;
}
