/*
 * Glide model loader for file, content and android.resource URIs that hands each URI to a fetcher
 * chosen by a small factory. handles accepts a URI when its scheme is in SCHEMES, and
 * buildLoadData keys the load on the URI and asks the DataFetcherFactory for a fetcher. Each
 * nested factory serves both as the ModelLoaderFactory that builds the loader and as the
 * DataFetcherFactory the loader calls back into, so one ContentResolver backs both. The three
 * factories differ only in the data type produced: ParcelFileDescriptor, InputStream or
 * AssetFileDescriptor.
 */
package app.loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ContentUriLoader<Data> implements ModelLoader<Uri, Data> {

    /**
     * Wrapped unmodifiable so the shared static set cannot be changed at runtime. A URI without a
     * scheme gives null, which the set does not contain, so handles returns false.
     */
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(
            Arrays.asList(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_ANDROID_RESOURCE
            )));
    public final DataFetcherFactory<Data> dataFetcherFactory;

    public ContentUriLoader(DataFetcherFactory<Data> dataFetcherFactory) {
        this.dataFetcherFactory = dataFetcherFactory;
    }

    @Override
    public boolean handles(Uri model) {
        return SCHEMES.contains(model.getScheme());
    }

    public LoadData<Data> buildLoadData(Uri uri, int width, int height, Options options) {
        // ObjectKey compares by the URI's equals, so equal URIs map to the same cache key; a new
        // fetcher is created on each call.
        return new LoadData<>(new ObjectKey(uri),
                dataFetcherFactory.buildFetcher(uri));
    }

    /**
     * Makes the fetcher type pluggable so one loader class serves all three data types.
     */
    public interface DataFetcherFactory<Data> {
        DataFetcher<Data> buildFetcher(Uri uri);
    }

    public static class ContentParcelFileDescriptorFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,DataFetcherFactory<ParcelFileDescriptor> {
        public final ContentResolver contentResolver;


        public ContentParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        public DataFetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
            return new FileDescriptorLocalUriFetcher(this.contentResolver, uri);
        }

        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // Passes itself as the fetcher factory, so the loader's fetchers use this factory's
            // ContentResolver.
            return new ContentUriLoader(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static class ContentStreamFactory implements ModelLoaderFactory<Uri, InputStream>,DataFetcherFactory<InputStream> {

        public final ContentResolver contentResolver;

        public ContentStreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        public DataFetcher<InputStream> buildFetcher(Uri uri) {
            // Opens the URI as an InputStream through the stored resolver.
            return new StreamLocalUriFetcher(this.contentResolver, uri);
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ContentUriLoader<InputStream>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static final class ContentFileDescriptorFactory implements ModelLoaderFactory<Uri, AssetFileDescriptor>, DataFetcherFactory<AssetFileDescriptor> {
        public final ContentResolver contentResolver;

        public ContentFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        public DataFetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
            // Same pattern, producing an AssetFileDescriptor for decoders that need one.
            return new AssetFileDescriptorLocalUriFetcher(this.contentResolver, uri);
        }

        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new ContentUriLoader(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }


}
