/*
 * Applies an intensity value to the view's image handler and requests a redraw only when render is
 * set. It then gives one free slot back to the view.
 */
package image.effect;

public class IntensityUpdateTask implements Runnable {
    public final FilterRenderView view;
    public final int intensity;
    public final boolean render;

    public IntensityUpdateTask(FilterRenderView view, int intensity, boolean render) {
        this.view = view;
        this.intensity = intensity;
        this.render = render;
    }


    @Override
    public void run() {
        if (view.imageHandler != null) {
            view.imageHandler.setFilterIntensityAtIndex(view.intensity, intensity, render);
            if (render) {
                view.requestRender();
            }
        }

        // The slot is returned under view.lock even when the handler is gone, so every run
        // restores the count.
        synchronized (view.lock) {
            view.freeSlots++;
        }
    }
}
