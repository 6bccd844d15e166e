/*
 * Glide loader that treats the model itself as the loaded data, for models already in usable form.
 * handles accepts every model, buildLoadData keys the load on the model and wraps it in
 * IdentityDataFetcher, which hands the same object straight to the callback. The factory returns
 * the single shared INSTANCE, cast to the requested type, for any build call.
 */
package app.loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import androidx.annotation.NonNull;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

public class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {

    public static final IdentityModelLoader<?> INSTANCE = new IdentityModelLoader<>();

    @Deprecated
    public IdentityModelLoader() {
    }

    @Override
    public boolean handles(@NonNull Model model) {
        return true;
    }

    @Override
    public LoadData<Model> buildLoadData(@NonNull Model model, int width, int height,
                                         @NonNull Options options) {
        // The cache key compares by the model's equals, so equal models share a key.
        return new LoadData<>(new ObjectKey(model), new IdentityDataFetcher<>(model));
    }

    public static class IdentityDataFetcher<Model> implements DataFetcher<Model> {

        public final Model model;

        public IdentityDataFetcher(Model model) {
            this.model = model;
        }

        @NonNull
        @Override
        public Class<Model> getDataClass() {
            // Uses the runtime class, so a String model reports String.class even when the loader
            // was typed more broadly.
            return (Class<Model>) model.getClass();
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // Reported as local since no fetching takes place.
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(@NonNull Priority priority,
                             @NonNull DataCallback<? super Model> callback) {
            // Completes synchronously on the calling thread; cancel and cleanup have nothing to
            // release.
            callback.onDataReady(model);
        }

    }

    public static class IdentityModelLoaderFactory<T> implements ModelLoaderFactory<T, T> {

        public static final IdentityModelLoaderFactory<?> INSTANCE = new IdentityModelLoaderFactory<>();

        @Deprecated
        public IdentityModelLoaderFactory() {
        }

        @NonNull
        @Override
        public ModelLoader<T, T> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return (ModelLoader<T, T>) IdentityModelLoader.INSTANCE;
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

    }

}
