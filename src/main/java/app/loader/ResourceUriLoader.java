/*
 * Glide loader for android.resource URIs that point into this app, turning them into integer
 * resource ids and delegating to a loader keyed by Integer. handles requires the android.resource
 * scheme and an authority equal to the app's package name. buildLoadData picks the path by the
 * number of path segments: one segment is a numeric id, two are a resource type and name looked up
 * through Resources, and anything else yields null. The two nested factories build the loader with
 * an Integer delegate for AssetFileDescriptor or InputStream data.
 */
package app.loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.load.Options;

import java.io.InputStream;
import java.util.List;

public final class ResourceUriLoader<DataT> implements ModelLoader<Uri, DataT> {

    public final Context context;
    public final ModelLoader<Integer, DataT> dataLoader;

    public ResourceUriLoader(Context context, ModelLoader<Integer, DataT> dataLoader) {
        // Keeps the application context rather than the one passed in, so the loader does not hold
        // on to a shorter-lived context such as an activity.
        this.context = context.getApplicationContext();
        this.dataLoader = dataLoader;
    }

    public boolean handles(Uri uri) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme())
                && context.getPackageName().equals(uri.getAuthority());
    }

    public ModelLoader.LoadData<DataT> buildLoadData(Uri uri, int width, int height, Options options) {
        List<String> segments = uri.getPathSegments();
        // For example, a path of 123 has one segment and goes to the id branch, while
        // drawable/icon has two and goes to the name lookup.
        if (segments.size() == 1) {
            return this.buildResourceIdLoadData(uri, width, height, options);
        } else if (segments.size() == 2) {
            return this.buildResourceNameLoadData(uri, width, height, options);
        } else {
            if (Log.isLoggable("ResourceUriLoader", 5)) {
                String.valueOf(uri);
            }

            // Null tells Glide this loader has no data for the URI.
            return null;
        }
    }

    private ModelLoader.LoadData<DataT> buildResourceIdLoadData(Uri uri, int width, int height, Options options) {
        try {
            // A non-numeric segment throws NumberFormatException, caught below to return null.
            int resId = Integer.parseInt((String)uri.getPathSegments().get(0));
            // Id 0 is never a valid resource, so it is treated as a miss.
            if (resId == 0) {
                if (Log.isLoggable("ResourceUriLoader", 5)) {
                    String.valueOf(uri);
                }

                return null;
            } else {
                ModelLoader.LoadData ret = this.dataLoader.buildLoadData(resId, width, height, options);
                return ret;
            }
        } catch (NumberFormatException e) {
            if (Log.isLoggable("ResourceUriLoader", 5)) {
                String.valueOf(uri);
            }

            return null;
        }
    }

    private ModelLoader.LoadData<DataT> buildResourceNameLoadData(Uri uri, int width, int height, Options options) {
        List<String> segments = uri.getPathSegments();
        String resType = segments.get(0);
        String resName = segments.get(1);
        // getIdentifier searches by name and type within this app's package and returns 0 when
        // nothing matches.
        int id = this.context.getResources().getIdentifier(resName, resType, this.context.getPackageName());
        if (id == 0) {
            if (Log.isLoggable("ResourceUriLoader", 5)) {
                String.valueOf(uri);
            }

            return null;
        } else {
            ModelLoader.LoadData<DataT> ret = this.dataLoader.buildLoadData(id, width, height, options);
            return ret;
        }
    }

   public static final class ResourceFileDescriptorFactory implements ModelLoaderFactory<Uri, AssetFileDescriptor> {
        public final Context context;

        public ResourceFileDescriptorFactory(Context context) {
            this.context = context;
        }

        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new ResourceUriLoader(this.context, multiFactory.build(Integer.class, AssetFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

    }

   public static final class ResourceStreamFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public ResourceStreamFactory(Context context) {
            this.context = context;
        }

        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ResourceUriLoader(this.context, multiFactory.build(Integer.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

    }
}
