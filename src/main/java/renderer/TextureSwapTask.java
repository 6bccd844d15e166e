/*
 * Runnable that hands a new Frame to a VideoRenderer. It releases the frame still pending and
 * recycles that frame's bitmap when it is a BitmapFrame. It then installs the new frame, sets
 * hasNewFrame and asks the GL view to render.
 */
package renderer;

import android.graphics.Bitmap;

import frames.BitmapFrame;
import frames.Frame;

/**
 * Task for swapping the renderer's frame
 */
public class TextureSwapTask implements Runnable {
    public final VideoRenderer renderer;
    public final Frame frame;

    public TextureSwapTask(final VideoRenderer renderer, final Frame frame) {
        this.renderer = renderer;
        this.frame = frame;
    }

    @Override
    public void run() {
        if (renderer.pendingFrame != null) {
            // release pending frame
            renderer.pendingFrame.release();

            if (renderer.pendingFrame instanceof BitmapFrame) {
                final BitmapFrame rendererFrame = (BitmapFrame) renderer.pendingFrame;
                // recycle the bitmap
                if (rendererFrame.bitmap != null) {
                    // The isRecycled check keeps an already recycled bitmap from being recycled
                    // again. Clearing the reference drops the dead bitmap from the frame.
                    if (!rendererFrame.bitmap.isRecycled()) {
                        rendererFrame.bitmap.recycle();
                        rendererFrame.bitmap = null;
                    }
                }
            }

            renderer.pendingFrame = null;
        }

        renderer.pendingFrame = frame;
        // This flag marks a swapped-in Frame and is separate from frameAvailable, which marks a
        // new surface frame.
        renderer.hasNewFrame = true;
        renderer.glView.requestRender();
    }
}
