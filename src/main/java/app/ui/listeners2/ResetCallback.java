// Reset of the beauty editor: the deform filter goes back to the undeformed picture.
package app.ui.listeners2;

public class ResetCallback implements Runnable {
    public final WrapEditorFragment fragment;

    public ResetCallback(WrapEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        new RestoreRunnable(fragment.deformHost).run();
        fragment.degreeBar.setCurrentDegrees(0);
        fragment.appliedDegrees = 0;
    }
}
