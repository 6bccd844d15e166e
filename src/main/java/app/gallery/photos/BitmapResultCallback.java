package app.gallery.photos;

import android.graphics.Bitmap;

import bitmap.BitmapConsumer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * One holder serves two roles. It must be a Bitmap array of length at least 1 for accept, or a
 * WorkInitializer for execute, or the cast throws.
 */
public final class BitmapResultCallback implements BitmapConsumer, SynchronizationGuard.CriticalSection {
    public final Object holder;

    public BitmapResultCallback(Object obj) {
        this.holder = obj;
    }

    @Override
    public void accept(Bitmap bitmap) {
        ((Bitmap[]) this.holder)[0] = bitmap;
    }

    @Override
    public Object execute() {
        return WorkInitializer.a((WorkInitializer) this.holder);
    }
}
