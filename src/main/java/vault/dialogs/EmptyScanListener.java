/*
 * Shared no-op completion callback for MediaScannerConnection.scanFile calls that do not use the
 * scan result.
 */
package vault.dialogs;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final EmptyScanListener INSTANCE = new EmptyScanListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
