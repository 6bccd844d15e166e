package app.valvilor;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;

/**
 * Type 0 delivers a key selection from a KeyAdapter and KeyItem; any other type treats the pair as
 * an audio dispatcher and Format.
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
                AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) this.first;
                Format format = (Format) this.second;

                AudioRendererEventListener.EventDispatcher.a(dispatcher, format);
        }
    }
}
