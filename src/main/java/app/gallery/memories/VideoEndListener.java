/*
 * Native ad video callback that passes only the end event to the default handler.
 */
package app.gallery.memories;

import com.google.android.gms.ads.VideoController;

public class VideoEndListener extends VideoController.VideoLifecycleCallbacks {

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
