/*
 * Writes each delivered bitmap into slot 0 of the shared array, replacing the previous one; the
 * array needs at least one slot.
 */
package app.gallery.photos;

import android.graphics.Bitmap;

import bitmap.BitmapConsumer;

public final class BitmapArrayResultCallback implements BitmapConsumer {
    public final Bitmap[] bitmaps;

    public BitmapArrayResultCallback(Bitmap[] bitmapArr) {
        this.bitmaps = bitmapArr;
    }

    @Override
    public final void accept(Bitmap bitmap) {
        Bitmap[] bitmapArr = this.bitmaps;
        bitmapArr[0] = bitmap;
    }

}
