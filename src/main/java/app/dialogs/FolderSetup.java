/*
 * Builds the app's folder tree on external storage. It creates hidden .System and
 * .System/dont_remove folders, the Photo and Video folders under VAULT_DIR, and BACKUP_DIR. It
 * fills dont_remove with randomly named folders when that folder is empty. FileCopier2 calls it
 * from its constructor, on the calling thread.
 */
package app.dialogs;

import android.os.Environment;

import dialogs.FileUtils;

import java.io.File;
import java.util.Random;

public class FolderSetup {
    public static void createFolders() {
        File systemDir, dontRemoveDir, destDir;

        String systemFolderPath = FileUtils.buildStoragePath(new StringBuilder(), "/.System");
        systemDir = new File(systemFolderPath);

        String dontRemoveFolderPath = FileUtils.buildStoragePath(new StringBuilder(), "/.System/dont_remove");
        dontRemoveDir = new File(dontRemoveFolderPath);

        if (!systemDir.exists()) {
            systemDir.mkdirs();
        }

        if (!dontRemoveDir.exists()) {
            dontRemoveDir.mkdirs();
        }
        // listFiles returns null if the folder could not be created or read, and then no folders
        // are added.
        File[] dontRemove = dontRemoveDir.listFiles();

        // The folders are added only while dont_remove is empty, so later calls add none. A random
        // name that already exists is skipped, which would leave fewer than 50.
        if (dontRemove != null && dontRemove.length == 0) {
            for (int i = 0; i < 50; i++) {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.System/dont_remove/"
                        + getGeneratedString();
                File destinationDirectory = new File(path);

                if (!destinationDirectory.exists()) {
                    destinationDirectory.mkdirs();
                }
            }
        }

        destDir = new File(VaultPaths.VAULT_DIR);
        if (destDir.exists()) {
            destDir.mkdirs();
        }
        // VAULT_DIR is joined without a separator, so it must end with "/".
        File dirPhoto = new File(VaultPaths.VAULT_DIR + "Photo");
        File dirVideo = new File(VaultPaths.VAULT_DIR + "Video");
        // mkdirs also creates VAULT_DIR itself if it is still missing.
        if (!dirPhoto.exists()) {
            dirPhoto.mkdirs();
        }
        if (!dirVideo.exists()) {
            dirVideo.mkdirs();
        }
        destDir = new File(VaultPaths.BACKUP_DIR);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
    }

    // 15 random characters from digits and lowercase letters
    private static String getGeneratedString() {
        Random random = new Random();
        StringBuilder builder = new StringBuilder(15);
        for (int i = 0; i < 15; i++) {
            builder.append("0123456789qwertyuiopasdfghjklzxcvbnm".charAt(random.nextInt(36)));
        }
        return builder.toString();
    }
}
