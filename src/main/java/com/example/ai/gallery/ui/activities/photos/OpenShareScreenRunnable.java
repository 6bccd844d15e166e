/*
 * Runnable that leaves the image editor for the save-and-share screen: it starts
 * SaveAndShareActivity with the saved file path under the "path" extra, finishes the editor
 * activity, then asks that activity's ad manager to show an ad.
 */
package com.example.ai.gallery.ui.activities.photos;

import android.app.Activity;
import android.content.Intent;

public class OpenShareScreenRunnable implements Runnable {
    public final EditImageActivity.EditImageSaveCallback owner;
    public final String path;

    public OpenShareScreenRunnable(EditImageActivity.EditImageSaveCallback owner, String str) {
        this.owner = owner;
        this.path = str;
    }

    @Override
    public void run() {
        Activity activity = this.owner.getActivity();
        String filePath = this.path;
        Intent intent = new Intent(activity, SaveAndShareActivity.class);
        intent.putExtra("path", filePath);
        activity.startActivity(intent);
        // Finishing right after starting the next screen takes the editor off the back stack, so
        // Back from the share screen does not return to it.
        activity.finish();
        EditImageActivity edit = this.owner.getActivity();
        edit.adManager.showAd(edit, null);
    }
}
