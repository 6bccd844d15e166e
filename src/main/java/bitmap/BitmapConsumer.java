package bitmap;

import android.graphics.Bitmap;

/** Takes a bitmap that a render step has produced. */
public interface BitmapConsumer {
    void accept(Bitmap bitmap);
}
