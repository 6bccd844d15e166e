/*
 * Routes a click by kind. Kind 0 opens the album for an AlbumAdapter holder through openAlbum. Any
 * other kind asks MainActivity to rate the app and then dismisses the dialog. Owner and payload
 * are cast according to kind, so they must match it.
 */
package app.gallery.adapter2;

import android.app.Dialog;
import android.view.View;

import com.example.ai.gallery.ui.activities.MainActivity;

import app.drive.model.GalleryModel;

public final class SwitchClickListener implements View.OnClickListener {
    // 0 opens an album, any other value handles the main screen dialog.
    public final int kind;
    public final Object owner;
    public final Object payload;

    public SwitchClickListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AlbumAdapter.AlbumViewHolder albumViewHolder = (AlbumAdapter.AlbumViewHolder) this.owner;
                GalleryModel galleryModel = (GalleryModel) this.payload;
                albumViewHolder.openAlbum(view, galleryModel);
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.owner;
                Dialog dialog = (Dialog) this.payload;
                mainActivity.rateApp();
                // Dismissed only after rateApp returns, so if that call throws, the dialog stays
                // open.
                dialog.dismiss();
                return;
        }
    }
}
