/*
 * Holds the storage paths for the vault, restore folder, recycle bin and backup, each built
 * through FileUtils.buildStoragePath, plus an image extension list and a retry count.
 */
package app.dialogs;

import android.os.Environment;

import dialogs.FileUtils;

import java.util.ArrayList;

public class VaultPaths {
    public static final String RECYCLE_BIN_PATH = FileUtils.buildStoragePath(new StringBuilder(), "/.aiRecyclerBin");

    static {
        Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
        ).getAbsolutePath();
    }

    /**
     * Six entries, upper- and lower-case forms of three extensions, each with its leading dot;
     * mixed case such as .Jpg is not listed.
     */
    public static class ImageExtensions extends ArrayList<String> {
        public ImageExtensions() {
            add(".PNG");
            add(".JPEG");
            add(".jpg");
            add(".png");
            add(".jpeg");
            add(".JPG");
        }
    }

    public static final String VAULT_DIR =
            FileUtils.buildStoragePath(new StringBuilder(), "/.System/dont_remove/aiVault/");

    /**
     * FileCopier restores a file here when no origin folder was recorded for it.
     */
    public static final String RESTORED_DIR =
            FileUtils.buildStoragePath(new StringBuilder(), "/AiGallery/Restored");

    /**
     * FileCopier picks this, the video or the audio directory for mediaType 1, 2 or 3, then adds
     * the subfolder.
     */
    public static final String VAULT_PHOTO_DIR =
            FileUtils.buildStoragePath(new StringBuilder(),
                    "/.System/dont_remove/aiVault/Photo");

    public static final String VAULT_VIDEO_DIR =
            FileUtils.buildStoragePath(new StringBuilder(),
                    "/.System/dont_remove/aiVault/Video");

    public static final String VAULT_AUDIO_DIR =
            FileUtils.buildStoragePath(new StringBuilder(),
                    "/.System/dont_remove/aiVault/Audio");

    /**
     * Created with the rest of the hidden tree by FolderSetup.
     */
    public static final String BACKUP_DIR =
            FileUtils.buildStoragePath(new StringBuilder(), "/.System/dont_remove/aiBackup");

    /**
     * Not final, so any code can change it at run time.
     */
    public static int retryLimit = 5;

    static {
        new ImageExtensions();
    }
}
