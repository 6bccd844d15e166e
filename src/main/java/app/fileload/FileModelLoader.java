package app.fileload;

import app.decode.DecodeOptions;
import app.decode.ResourceDecoder;
import app.resource.Resource;

import java.io.File;

public class FileModelLoader implements ResourceDecoder {
    @Override
    public Resource decode(Object model, int width, int height, DecodeOptions options) {
        // Width, height and options are ignored. A model that is not a File throws
        // ClassCastException here.
        File file = (File) model;
        return new FileDataWrapper(file);
    }

    @Override
    public boolean handles(Object model, DecodeOptions options) {
        File file = (File) model;
        return true;
    }
}
