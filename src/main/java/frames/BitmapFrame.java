package frames;

import android.graphics.Bitmap;

// A GL filter frame that holds a bitmap (TextureSwapTask recycles it when the frame is replaced).

public class BitmapFrame extends Frame {
    public Bitmap bitmap;
}
