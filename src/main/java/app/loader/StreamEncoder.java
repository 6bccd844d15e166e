/*
 * Glide encoder that copies an InputStream into a file through a 64 KiB buffer borrowed from the
 * ArrayPool, returning whether the whole copy and close succeeded.
 */
package app.loader;

import android.util.Log;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamEncoder implements Encoder<InputStream> {

    public final ArrayPool bitmapPool;

    public StreamEncoder(ArrayPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    public boolean encode(InputStream inputStream, File file, Options options) {
        // 65536 bytes is the buffer size requested; the pool may hand back a recycled array.
        byte[] buffer = (byte[])this.bitmapPool.get(65536, byte[].class);
        boolean success = false;
        FileOutputStream fos = null;

        try {
            try {
                fos = new FileOutputStream(file);

                int read;
                // read returns -1 only at end of stream; only the bytes read into each chunk are
                // written, since the buffer may be larger or partly filled.
                while((read = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, read);
                }

                fos.close();
                // Set only after close succeeds, so a failed flush on close still reports false.
                success = true;
            } catch (IOException e) {
                if (Log.isLoggable("StreamEncoder", 3)) {
                }
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }

            }
        } finally {
            // The buffer goes back to the pool even when the copy throws.
            this.bitmapPool.put(buffer);
        }

        return success;
    }
}
