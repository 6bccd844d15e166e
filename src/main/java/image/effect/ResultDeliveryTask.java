package image.effect;

import android.graphics.Bitmap;

public class ResultDeliveryTask implements Runnable {
    public final FilterRenderView view;
    public final FilterRenderView.ResultCallback listener;

    public ResultDeliveryTask(FilterRenderView view, FilterRenderView.ResultCallback listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Once imageHandler has been released the callback gets null, so its caller still
        // finishes.
        Bitmap bitmap = view.imageHandler != null ? view.imageHandler.getResultBitmap() : null;
        listener.onBitmapReady(bitmap);
    }
}
