/*
 * Runs a caller's action against the view's image handler and requests a redraw. When revert is
 * set, it reverts the image and reprocesses filters after the action. If the handler has been
 * released, nothing runs, including the action.
 */
package image.effect;

public class PostRenderTask implements Runnable {
    public final FilterRenderView view;
    public final Runnable action;
    public final boolean revert;

    public PostRenderTask(FilterRenderView view, Runnable action, boolean revert) {
        this.view = view;
        this.action = action;
        this.revert = revert;
    }


    @Override
    public void run() {
        if (view.imageHandler != null) {
            action.run();
            if (revert) {
                view.imageHandler.revertImage();
                view.imageHandler.processFilters();
            }
            view.requestRender();
        }
    }
}
