package com.example.ai.gallery;

import com.example.ai.gallery.stubs.MediaStoreProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Map;

/** The emulated phone's external storage, laid out as on a phone; for the start run and the tests. */
public final class PhoneStorage {
    private PhoneStorage() {
    }

    /**
     * Keeps the external storage at root with the public folders (Download, Movies, DCIM ...) inside
     * it, as on a phone, where the FileProvider's external path and the MediaStore stand-in reach
     * them; makes FileProvider forget the roots it read from an earlier storage and registers the
     * MediaStore stand-in. Returns the root.
     */
    public static File layOut(File root) {
        root.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        // FileProvider caches its roots per authority for the whole run
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        MediaStoreProvider.register(RuntimeEnvironment.getApplication());
        return root;
    }
}
