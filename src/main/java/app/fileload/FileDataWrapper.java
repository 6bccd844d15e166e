/*
 * Wraps a non-null File as a Glide Resource whose get returns that same File. Its size is reported
 * as 1, and recycle does nothing, so Glide has nothing to free.
 */
package app.fileload;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.util.Objects;

public class FileDataWrapper implements Resource {
    public final Object data;

    public FileDataWrapper(File file) {
        this.data = Objects.requireNonNull(file, "Argument must not be null");
    }

    @Override
    public Class getResourceClass() {
        return data.getClass();
    }

    @Override
    public final Object get() {
        return data;
    }

    @Override
    public void recycle() {
    }

    @Override
    public final int getSize() {
        return 1;
    }
}
