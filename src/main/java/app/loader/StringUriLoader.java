/*
 * Glide loader for string models that converts each string to a Uri and delegates to a Uri loader
 * for the same data type. toFileUri treats absolute paths and scheme-less strings as files and
 * parses anything else as a URI; buildLoadData returns null when the string is empty or the
 * delegate does not handle the resulting URI. The three factories build the loader with a Uri
 * delegate for ParcelFileDescriptor, InputStream or AssetFileDescriptor data.
 */
package app.loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.bumptech.glide.load.Options;

import java.io.File;
import java.io.InputStream;

public class StringUriLoader<Data> implements ModelLoader<String, Data> {

    public final ModelLoader<Uri, Data> uriLoader;

    public StringUriLoader(ModelLoader<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    public ModelLoader.LoadData<Data> buildLoadData(String model, int width, int height, Options options) {
        Uri uri = toFileUri(model);
        // handles below accepts every string, so the real check happens here against the
        // delegate's handles.
        return uri != null && uriLoader.handles(uri) ? uriLoader.buildLoadData(uri, width, height, options) : null;
    }

    public static class StringParcelFileDescriptorFactory implements ModelLoaderFactory<String, ParcelFileDescriptor> {
        public ModelLoader<String, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader<ParcelFileDescriptor>(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static class StringStreamFactory implements ModelLoaderFactory<String, InputStream> {
        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader(multiFactory.build(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static final class StringFileDescriptorFactory implements ModelLoaderFactory<String, AssetFileDescriptor> {
        public StringFileDescriptorFactory() {
        }

        public ModelLoader<String, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader(multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    private static Uri toFileUri(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            // For example, /sdcard/a.jpg becomes a file URI directly, without parsing, so
            // characters such as # stay in the path.
            if (path.charAt(0) == '/') {
                File file = new File(path);
                return Uri.fromFile(file);
            } else {
                Uri uri = Uri.parse(path);
                if (uri.getScheme() == null) {
                    File file = new File(path);
                    uri = Uri.fromFile(file);
                }

                return uri;
            }
        }
    }

    public boolean handles(String s) {
        return true;
    }
}
