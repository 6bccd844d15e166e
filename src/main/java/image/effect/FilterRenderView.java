// The editor's filter view: shows the picture through a CGE image handler (filter config, intensity per filter index)
// and hands the result back. Work for the handler is queued like GL events (run in order on the main thread here).
package image.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import org.wysaid.nativePort.CGEImageHandler;

public class FilterRenderView extends View {

    /** Called once the view can take a picture (the GL surface is up). */
    public interface OnSurfaceReadyListener {
        void onSurfaceReady();
    }

    /** Receives the filtered picture. */
    public interface ResultCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    /** The area of the view the picture is drawn into. */
    public static class Viewport {
        public int x;
        public int y;
        public int width;
        public int height;
    }

    public CGEImageHandler imageHandler;
    /** The intensity the next queued IntensityUpdateTask applies. */
    public float intensity = 1.0f;
    public final Object lock = new Object();
    /** Intensity updates that may still be queued; an update is skipped while none is free. */
    public int freeSlots = 1;
    public String filterConfig;
    public float filterIntensity = 1.0f;
    public OnSurfaceReadyListener surfaceReadyListener;
    public int imageWidth;
    public int imageHeight;
    public final Viewport renderViewport = new Viewport();
    public final Handler eventHandler = new Handler(Looper.getMainLooper());
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public FilterRenderView(Context context) {
        super(context);
    }

    public FilterRenderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setSurfaceReadyListener(OnSurfaceReadyListener listener) {
        this.surfaceReadyListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (imageHandler == null) {
            imageHandler = new CGEImageHandler();
        }
        queueEvent(() -> {
            if (surfaceReadyListener != null) {
                surfaceReadyListener.onSurfaceReady();
            }
        });
    }

    /** Runs the task after the ones queued before it, as the GL thread would. */
    public void queueEvent(Runnable runnable) {
        eventHandler.post(runnable);
    }

    public void requestRender() {
        postInvalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (imageHandler == null) {
            imageHandler = new CGEImageHandler();
        }
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        imageHandler.initWithBitmap(bitmap);
        if (filterConfig != null) {
            imageHandler.setFilterWithConfig(filterConfig);
            imageHandler.setFilterIntensity(filterIntensity);
        }
        calcViewport();
        requestRender();
    }

    /** Sets the CGE filter config (null or empty clears the filter). */
    public void setFilterEffect(String config) {
        this.filterConfig = config;
        this.filterIntensity = 1.0f;
        queueEvent(() -> {
            if (imageHandler != null) {
                imageHandler.setFilterWithConfig(config);
                requestRender();
            }
        });
    }

    public void setFilterIntensity(float value) {
        this.filterIntensity = value;
        queueEvent(() -> {
            if (imageHandler != null) {
                imageHandler.setFilterIntensity(value);
                requestRender();
            }
        });
    }

    /** Delivers the filtered picture to the callback, after the queued work. */
    public void getResultBitmap(ResultCallback callback) {
        if (imageHandler != null) {
            queueEvent(new ResultDeliveryTask(this, callback));
        }
    }

    public void release() {
        queueEvent(new HandlerReleaseTask(this));
    }

    public Viewport getRenderViewport() {
        return renderViewport;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calcViewport();
    }

    /** Fits the picture inside the view, keeping its aspect ratio. */
    public void calcViewport() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (imageWidth <= 0 || imageHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            renderViewport.x = 0;
            renderViewport.y = 0;
            renderViewport.width = imageWidth > 0 ? imageWidth : viewWidth;
            renderViewport.height = imageHeight > 0 ? imageHeight : viewHeight;
            return;
        }
        float scale = Math.min(viewWidth / (float) imageWidth, viewHeight / (float) imageHeight);
        int width = Math.round(imageWidth * scale);
        int height = Math.round(imageHeight * scale);
        renderViewport.x = (viewWidth - width) / 2;
        renderViewport.y = (viewHeight - height) / 2;
        renderViewport.width = width;
        renderViewport.height = height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = imageHandler != null ? imageHandler.getResultBitmap() : null;
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Viewport viewport = renderViewport;
        canvas.drawBitmap(bitmap, null, new Rect(viewport.x, viewport.y, viewport.x + viewport.width, viewport.y + viewport.height), paint);
    }
}
