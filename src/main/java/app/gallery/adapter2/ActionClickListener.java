/*
 * Handles two unrelated clicks, chosen by kind. Kind 0 adds a picked image to the collage picker's
 * selection and shows a thumbnail for it in the selected strip. Any other kind opens a web page
 * from the main screen and closes a dialog. The owner and payload objects are cast according to
 * kind, so each construction must pair them correctly. Kind 0 needs an ImagePickerAdapter whose
 * host is a PickImageActivity, plus an ImageEntry, and the other kinds need a MainActivity and a
 * Dialog.
 */
package app.gallery.adapter2;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import app.drive.model.ImageEntry;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.tools.collage.PickImageActivity;

import gallery.ui.handlers.ActionRunnable;
import gallery.ui.handlers.RemoveItemListener;
import pickers.ImagePickerHost;

import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    // 0 adds a picked image to the selection, any other value opens the web page from the main screen dialog.
    public final int kind;
    /**
     * Cast in onClick according to kind, so a mismatched owner or payload fails with a
     * ClassCastException only when the view is clicked.
     */
    public final Object owner;
    public final Object payload;

    public ActionClickListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ImagePickerAdapter imagePickerAdapter = (ImagePickerAdapter) this.owner;
                ImageEntry entry = (ImageEntry) this.payload;
                ImagePickerHost imagePickerHost = imagePickerAdapter.host;
                // A null host means the adapter was never attached to a picker, so the click does
                // nothing at all.
                if (imagePickerHost != null) {
                    PickImageActivity pickImageActivity = (PickImageActivity) imagePickerHost;
                    // The limit is checked before adding. With maxImages 5 and five already
                    // selected, the click only shows the limit toast.
                    if (pickImageActivity.selectedImages.size() < pickImageActivity.maxImages) {
                        pickImageActivity.selectedImages.size();
                        Objects.requireNonNull(entry);
                        pickImageActivity.selectedImages.add(entry);
                        // The count text is refreshed after the add, so it already includes the
                        // new entry.
                        pickImageActivity.updateTotalImageText();
                        View inflate = View.inflate(pickImageActivity, R.layout.piclist_item_selected, null);
                        View view2 = inflate;
                        ImageView imageView = (ImageView) inflate.findViewById(R.id.imageItem);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(pickImageActivity).load(entry.path)
                                .placeholder(R.drawable.app_icon).into(imageView);
                        // The delete button gets a listener bound to this exact row view and
                        // entry, so a later removal can find both.
                        view2.findViewById(R.id.btnDelete).setOnClickListener(new RemoveItemListener(pickImageActivity, view2, entry));
                        pickImageActivity.selectedItemsLayout.addView(view2);
                        view2.startAnimation(AnimationUtils.loadAnimation(pickImageActivity, R.anim.abc_fade_in));
                        Handler handler = new Handler();
                        // The Handler is created on the thread that delivers clicks, the main
                        // thread, and is handed to ActionRunnable with kind 0, which runs on a new
                        // background thread.
                        new Thread(new ActionRunnable(pickImageActivity, handler, 0)).start();
                        return;
                    }
                    Toast.makeText(pickImageActivity, "Limit " + pickImageActivity.maxImages + " images", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.owner;
                Dialog dialog = (Dialog) this.payload;
                // The page opens through an implicit VIEW intent, and the dialog is dismissed only
                // after startActivity returns.
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://home-page.example/home")));
                dialog.dismiss();
                return;
        }
    }
}
