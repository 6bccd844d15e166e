/*
 * Adapts http and https URIs to Glide's URL loading: handles checks the scheme, and buildLoadData
 * turns the URI into a GlideUrl from its string form and delegates to a loader for GlideUrl.
 * HttpStreamFactory obtains that delegate from the MultiModelLoaderFactory, so the network
 * fetching stays with whatever loader is registered for GlideUrl to InputStream.
 */
package app.loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;

import android.net.Uri;

import com.bumptech.glide.load.Options;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {

    public static final Set<String>
            HTTP_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http",
            "https")));
    public final ModelLoader<GlideUrl, Data> httpLoader;


    public HttpUriLoader(ModelLoader<GlideUrl, Data> httpLoader) {
        this.httpLoader = httpLoader;
    }

    public boolean handles(Uri model) {
        return HTTP_SCHEMES.contains(model.getScheme());
    }

    public LoadData<Data> buildLoadData(Uri uri, int width, int height, Options options) {
        // Rebuilding from toString keeps the full URI, query included; the result, including null,
        // comes straight from the delegate.
        GlideUrl glideUrl = new GlideUrl(uri.toString());
        return this.httpLoader.buildLoadData(glideUrl, width, height, options);
    }

    public static class HttpStreamFactory implements ModelLoaderFactory<Uri, InputStream> {


        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUriLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

}
