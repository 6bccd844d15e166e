/*
 * Releases the view's image handler and clears the field, so tasks that check for null skip their
 * work. A second run does nothing.
 */
package image.effect;

public class HandlerReleaseTask implements Runnable {
    public final FilterRenderView view;

    public HandlerReleaseTask(FilterRenderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.imageHandler != null) {
            view.imageHandler.release();
            view.imageHandler = null;
        }
    }
}
