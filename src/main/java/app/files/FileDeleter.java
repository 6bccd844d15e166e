package app.files;

import java.io.File;

/**
 * Deletes a file, or a folder with everything in it, and tells whether the path is gone.
 */
public final class FileDeleter {
    private FileDeleter() {
    }

    public static boolean delete(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
