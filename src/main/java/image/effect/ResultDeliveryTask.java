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
        // Needs imageHandler to still be set; unlike the other tasks there is no null check here.
        Bitmap bitmap = view.imageHandler.getResultBitmap();
        listener.onBitmapReady(bitmap);
    }
}
