/*
 * A shared failure listener for Google Play services tasks whose handler only reads the
 * exception's message.
 */
package app.gallery.drive;

import com.google.android.gms.tasks.OnFailureListener;

public final class DriveFailureLogger implements OnFailureListener {
    public static final DriveFailureLogger INSTANCE= new DriveFailureLogger();

    @Override
    public final void onFailure(Exception exception) {
        exception.getMessage();
    }
}
