package app.gallery.photos;

import android.graphics.Bitmap;

import bitmap.BitmapConsumer;

/**
 * Stores the delivered bitmap in slot 0 of the holder, which must be a Bitmap array of length at
 * least 1, or the cast throws.
 */
public final class BitmapResultCallback implements BitmapConsumer {
    public final Object holder;

    public BitmapResultCallback(Object obj) {
        this.holder = obj;
    }

    @Override
    public void accept(Bitmap bitmap) {
        ((Bitmap[]) this.holder)[0] = bitmap;
    }
}
