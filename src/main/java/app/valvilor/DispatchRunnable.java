package app.valvilor;

/**
 * Type 0 delivers a key selection from a KeyAdapter and KeyItem; any other type does nothing (its
 * branch only called a private ExoPlayer lambda and was cut).
 */
public final class DispatchRunnable
implements Runnable {
    public final Object first;
    public final int type;
    public final Object second;

    public DispatchRunnable(Object object, Object object2, int type) {
        this.type = type;
        this.first = object;
        this.second = object2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // A pair not matching the type throws ClassCastException when run.
                final KeyAdapter adapter = (KeyAdapter) this.first;
                final KeyItem item = (KeyItem) this.second;

                adapter.itemSelectionListener.onItemSelected(item.key, item.images);
                return;
            default:
        }
    }
}
