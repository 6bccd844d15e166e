/*
 * Glide ResourceDecoder that decodes a File model by wrapping it in a FileDataWrapper, ignoring
 * width, height and options.
 */
package app.fileload;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileModelLoader implements ResourceDecoder {
    @Override
    public Resource decode(Object model, int width, int height, Options options) {
        File file = (File) model;
        return new FileDataWrapper(file);
    }

    @Override
    public boolean handles(Object model, Options options) {
        File file = (File) model;
        // Any File is accepted; the cast above makes any other model type throw rather than return
        // false.
        return true;
    }
}
