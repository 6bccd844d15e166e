/*
 * Ad video lifecycle callbacks that ignore the given AdManager and pass video end to the base.
 */
package app.ads.inapp;

import com.google.android.gms.ads.VideoController;

public class AdVideoCallbacks extends VideoController.VideoLifecycleCallbacks {

    public AdVideoCallbacks(AdManager adManager) {
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }

}
