/*
 * Copies a batch of gallery files on a background AsyncTask, either into a vault folder or back to
 * each file's recorded origin, while a dialog shows progress. A constructor turns the GalleryModel
 * list into FileRef items; start() launches CopyTask, whose loop picks a destination per item and
 * calls copyFile. Each copyFile posts a ProgressPostTask to the main thread and, for the last
 * position, a CopyFinishTask. destDir, mimeType, percentText and copyFailed are written by the
 * background loop and read by those UI tasks and by scanFile.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.drive.model.FileRef;
import app.drive.model.GalleryModel;
import app.prefs.AppLockPrefs;
import vault.dialogs.EmptyScanListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FileCopier {

    /**
     * Copies src into the directory dst, keeping the same file name. Runs on the background
     * thread. Progress and the finish task are posted from finally, so they fire even if the copy
     * threw. Exceptions are printed and swallowed, and the caller's loop continues; a failed copy
     * sets copyFailed first, so the finish task deletes no source.
     */
    public static void copyFile(FileCopier owner, String src, String dst, int position) {

        Objects.requireNonNull(owner);
        InputStream inputStream = null;
        OutputStream outputStream = null;
        boolean copied = false;

        try {

            File dstFile = new File(dst);

            // The destination directory is created on demand; the copied file keeps the source's
            // name inside it.
            if (!dstFile.exists())
                dstFile.mkdirs();

            File srcFile = new File( src );

            File destination = new File( dst, srcFile.getName() );

            if (!srcFile.getParentFile().exists())
                destination.getParentFile().mkdirs();

            if (!srcFile.exists())
                destination.createNewFile();

            try {

                inputStream = new FileInputStream(srcFile);
                outputStream = new FileOutputStream(destination);

                // Copies in 2048-byte chunks; read returns -1 at end of file, which ends the loop.
                byte[] buffer = new byte[2048];

                int read;

                while ((read = inputStream.read(buffer)) > 0)
                    outputStream.write(buffer, 0, read);

                // Streams are nulled after closing so the finally block closes nothing twice, and
                // copied becomes true only after both closes succeed, so an error while closing
                // also counts as a failure.
                inputStream.close();
                inputStream = null;
                outputStream.close();
                outputStream = null;
                copied = true;

            } finally {
                // copyFailed is never reset in this class, so a single failure anywhere in the
                // batch keeps CopyFinishTask from deleting any source.
                if (!copied)
                    owner.copyFailed = true;

                if (inputStream != null)
                    inputStream.close();

                if (outputStream != null)
                    outputStream.close();

                owner.scanFile(destination.getAbsolutePath());

                Handler mainHandler = new Handler(Looper.getMainLooper());

                // ProgressPostTask hops again to the UI thread through the Activity before
                // touching the views.
                Runnable myRunnable = new ProgressPostTask(owner, position);

                mainHandler.post(myRunnable);

                // Only the last position schedules the finish task; context must be an Activity,
                // otherwise the cast throws and the outer catch only prints it.
                if (position == owner.mediaItems.size() - 1)
                    ((Activity) owner.context).runOnUiThread(new CopyFinishTask(owner, position));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final Context context;

    /**
     * One entry per item passed to a constructor, in the same order; positions in this list are
     * the indexes used by the progress and finish tasks.
     */
    public final List<FileRef> mediaItems;

    public CopyListener listener;

    public Dialog alertDialog;

    /**
     * Set only by the constructor that takes an album name, null otherwise; null lets
     * CopyFinishTask run its screen-specific callbacks.
     */
    public final String folderKey;

    /**
     * A non-null subFolder selects the vault branch in CopyTask; null selects the branch that
     * copies files back to their origins.
     */
    public String subFolder;

    public ProgressBar progressBar;

    public TextView countText;

    public TextView percentView;

    /**
     * Stores, for each file put into the vault, its original parent folder keyed by the vault
     * path; the restore branch reads it back.
     */
    public AppLockPrefs vaultPrefs;

    /**
     * 1 photo, 2 video, 3 audio, as CopyTask maps them to vault directories; unless it is 3, it is
     * recomputed for each item from the file name.
     */
    public int mediaType;

    public String mimeType = "*/*";

    public String percentText;

    public String destDir;

    public boolean copyFailed;

    /**
     * Leaves subFolder null, so this constructor always yields a restore batch.
     */
    public FileCopier(Context context, List<GalleryModel> items, ProgressBar progressBar, TextView tvCount, TextView tvPercent, Dialog alertDialog) {
        subFolder = null;
        destDir = null;

        this.context = context;
        mediaItems = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            Objects.requireNonNull(items.get(i));
            String path = items.get(i).path;
            Uri uri = items.get(i).uri;

            mediaItems.add(new FileRef(0, path, uri));
        }

        FolderSetup.createFolders();

        this.progressBar = progressBar;
        this.countText = tvCount;
        this.percentView = tvPercent;
        this.alertDialog = alertDialog;
        folderKey = null;
        vaultPrefs = new AppLockPrefs(context);
    }

    public FileCopier(Context ctx, List items, int i, String subfolder, ProgressBar progressBar, TextView textCount, TextView textPercent, Dialog alertDialog) {

        destDir = null;
        subFolder = null;
        this.context = ctx;
        this.mediaType = i;
        this.subFolder = subfolder;
        this.mediaItems = new ArrayList<>();

        for (int index = 0; index < items.size(); index++) {
            Objects.requireNonNull((GalleryModel) items.get(index));
            String path = ((GalleryModel) items.get(index)).path;
            Uri uri = ((GalleryModel) items.get(index)).uri;

            mediaItems.add(new FileRef(0, path, uri));

        }

        FolderSetup.createFolders();
        this.progressBar = progressBar;
        this.countText = textCount;
        this.percentView = textPercent;
        this.alertDialog = alertDialog;
        folderKey = null;
        vaultPrefs = new AppLockPrefs(ctx);
    }

    /**
     * Also takes a listener and an album name; the album name becomes folderKey, which turns off
     * the screen callbacks in CopyFinishTask.
     */
    public FileCopier(Context context, List items, int i, String subfolder, CopyListener listener, String albumName, ProgressBar progressBar, TextView textCount, TextView textPercent, Dialog alertDialog) {

        this.context = context;
        this.mediaItems = new ArrayList<>();
        for (int index = 0; index < items.size(); index++) {
            Objects.requireNonNull((GalleryModel) items.get(index));
            String path = ((GalleryModel) items.get(index)).path;
            Uri uri = ((GalleryModel) items.get(index)).uri;

            mediaItems.add(new FileRef(0, path, uri));
        }

        this.mediaType = i;
        this.subFolder = subfolder;
        FolderSetup.createFolders();
        this.listener = listener;
        this.folderKey = albumName;
        this.progressBar = progressBar;
        this.countText = textCount;
        this.percentView = textPercent;
        this.alertDialog = alertDialog;
        vaultPrefs = new AppLockPrefs(context);
    }

    /**
     * Each call starts a new background task over the same items and the same shared fields.
     */
    public void start() {
        new CopyTask().execute();
    }

    public class CopyTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... unused) {

            String sub = subFolder;

            if (sub != null) {

                for (int i = 0; i < mediaItems.size(); i++) {
                    // Audio batches keep mediaType 3; otherwise each item is classified by its
                    // extension: clip.mp4 guesses video/mp4, giving 2 and VAULT_VIDEO_DIR, and an
                    // unknown extension yields null and is also treated as video.
                    if (mediaType != 3) {

                        String type = URLConnection.guessContentTypeFromName(mediaItems.get(i).label);
                        boolean isImage = type != null && type.startsWith("image");

                        if (isImage)
                            mediaType = 1;
                        else
                            mediaType = 2;
                    }

                    if (mediaType == 1) {
                        destDir = VaultPaths.VAULT_PHOTO_DIR + "/" + subFolder + "/";
                        File dir = new File(destDir);
                        dir.mkdirs();
                        mimeType = "image/*";
                    } else if (mediaType == 2) {
                        destDir = VaultPaths.VAULT_VIDEO_DIR + "/" + subFolder + "/";
                        File dir = new File(destDir);
                        dir.mkdirs();
                        mimeType = "video/*";
                    } else if (mediaType == 3) {
                        destDir = VaultPaths.VAULT_AUDIO_DIR + "/" + subFolder + "/";
                        File dir = new File(destDir);
                        dir.mkdirs();
                        mimeType = "audio/*";
                    }
                    File source = new File(mediaItems.get(i).label);
                    File destination = new File(destDir, source.getName());
                    AppLockPrefs appLockPrefs = vaultPrefs;
                    // remember the original folder, keyed by the vault copy's path, for restoring
                    String path = destination.getPath();
                    String str = source.getParent();

                    // commit writes synchronously, so the mapping is stored before the copy
                    // starts.
                    appLockPrefs.editor.putString(path, str).commit();


                    int progress = i;

                    // The percentage counts only the items before this one: i = 2 of 4 gives 50.0,
                    // divided back to 0.5 because the percent formatter multiplies by 100, shown
                    // as 50%.
                    double percentage = ((double) progress / (double) mediaItems.size()) * 100;
                    NumberFormat percentFormat = NumberFormat.getPercentInstance();
                    percentText = percentFormat.format(percentage / 100);
                    copyFile(FileCopier.this, source.getAbsolutePath(), destDir, i);
                }


            } else {

                for (int index = 0; index < mediaItems.size(); index++) {
                    File file = new File(mediaItems.get(index).label);
                    // Looks up the origin saved by the vault branch under this vault path; with no
                    // entry the file goes to RESTORED_DIR.
                    destDir = vaultPrefs.prefs.getString(file.getPath(), VaultPaths.RESTORED_DIR);
                    int i = index;
                    double percentage = ((double) i / (double) mediaItems.size()) * 100;
                    NumberFormat percentFormat = NumberFormat.getPercentInstance();
                    percentText = percentFormat.format(percentage / 100);
                    copyFile(FileCopier.this, file.getAbsolutePath(), destDir, i);
                }
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Synchronized on this copier, since both the background loop and UI tasks call it; the
     * current mimeType is sent as the scan hint.
     */
    public final synchronized void scanFile(String path) {
        MediaScannerConnection.scanFile(context, new String[]{path},
                new String[]{mimeType}, EmptyScanListener.INSTANCE);
    }

    /**
     * onDone is called on the UI thread by CopyFinishTask, before any source file is deleted.
     */
    public interface CopyListener {
        void onDone();
    }
}
