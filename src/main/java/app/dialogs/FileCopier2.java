package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.drive.model.GalleryModel;
import app.prefs.AppLockPrefs;

import com.example.ai.gallery.ui.activities.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies gallery items into RECYCLE_BIN_PATH, back to their saved folders, or into destDir while
 * updating a progress dialog. context must be an Activity, because results are posted with
 * runOnUiThread.
 */
public class FileCopier2 {
    public final AppLockPrefs prefs;
    public final List<GalleryModel> items;
    public List<Uri> uris;
    public java.lang.String percent;
    public final Context context;
    public ProgressBar progressBar;
    public TextView counterView;
    public TextView percentView;
    public Dialog progressDialog;
    public List<File> movedFiles;
    public List<String> sourcePaths;
    public int mode;
    public String destDir;
    public boolean copyFailed;

    /**
     * Copies sourcePath into destDirPath under the same name, numbered if a file holds that name, and
     * reports progress for index. Only the last index, items.size() - 1, posts PhotoActionRunnable,
     * and only when no copy failed.
     */
    public static void copyFileFromPath(FileCopier2 copier, String sourcePath, String destDirPath, int index) {
        File source;
        File dest;
        try {
            source = new File(sourcePath);
            dest = freeFile(destDirPath, source.getName());
            if (!dest.getParentFile().exists()) {
                dest.getParentFile().mkdirs();
            }
            if (!source.exists()) {
                dest.createNewFile();
            }
        } catch (Exception e) {
            // A setup error returns before progress is reported, so this index never triggers the
            // final-item callback.
            copier.progressDialog.dismiss();
            e.printStackTrace();
            return;
        }
        try {
            try (InputStream input = new FileInputStream(source);
                 OutputStream output = new FileOutputStream(dest)) {
                // Copies in 2 KB chunks until read reports end of stream.
                byte[] buffer = new byte[2048];
                int length;
                while ((length = input.read(buffer)) > 0) {
                    output.write(buffer, 0, length);
                }
            } finally {
                // the target is scanned and progress reported even when copying failed
                copier.scanFile(dest.getAbsolutePath());
                copier.updateProgress(index);
            }
            if (index == copier.items.size() - 1 && !copier.copyFailed) {
                ((Activity) copier.context).runOnUiThread(new PhotoActionRunnable(copier, index));
            }
        } catch (Exception e) {
            copier.copyFailed = true;
            // This runs after the finally block, so progress has already been posted when the
            // dialog closes.
            copier.progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * dir/name, or dir/n_name with the first n that no file there holds, so a copy replaces no file
     * of the same name.
     */
    private static File freeFile(String dir, String name) {
        File file = new File(dir, name);
        for (int n = 1; file.isFile(); n++) {
            file = new File(dir, n + "_" + name);
        }
        return file;
    }

    /**
     * Works like copyFileFromPath, except the target depends on MainActivity.folderCreated (set by
     * the picker's add-folder dialog, whose folders are the ones the picker offers) and a failed
     * copy is thrown to the caller (CopyTask shows CopyErrorDialog) instead of closing the dialog.
     */
    public static void copyFile(FileCopier2 copier, File source, String destPath, int index) {
        File dest;
        try {
            if (MainActivity.folderCreated) {
                dest = freeFile(destPath, source.getName());
            } else {
                // When destPath names a file, its folder receives the copy: "/a/b/x.jpg" puts it
                // in "/a/b".
                dest = freeFile(new File(destPath).getParent(), source.getName());
            }

            if (!dest.getParentFile().exists()) {
                dest.getParentFile().mkdirs();
            }
            if (!source.exists()) {
                dest.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        try {
            try (InputStream input = new FileInputStream(source);
                 OutputStream output = new FileOutputStream(dest)) {
                byte[] buffer = new byte[2048];
                int length;
                while ((length = input.read(buffer)) > 0) {
                    output.write(buffer, 0, length);
                }
            } finally {
                // the target is scanned and progress reported even when copying failed
                copier.scanFile(dest.getAbsolutePath());
                copier.updateProgress(index);
            }
            if (index == copier.items.size() - 1) {
                ((Activity) copier.context).runOnUiThread(new CopyFinishedRunnable(copier));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Also creates RECYCLE_BIN_PATH and the whole FolderSetup tree on the calling thread.
     */
    public FileCopier2(Context context, List<GalleryModel> items, ProgressBar progressBar, TextView counterView, TextView percentView, Dialog progressDialog) {
        super();
        this.items = items;
        this.context = context;
        this.prefs = new AppLockPrefs(context);
        File rootDir = new File(VaultPaths.RECYCLE_BIN_PATH);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }

        this.progressBar = progressBar;
        this.counterView = counterView;
        this.percentView = percentView;
        this.progressDialog = progressDialog;
        FolderSetup.createFolders();
    }

    /**
     * Only SaveMappingTask is started here.
     */
    public void startCopy() {
        (new SaveMappingTask()).execute(new Void[0]);
    }

    /**
     * Copies every item into destDir. mode and destDir must be set before execute. In mode 2,
     * CopyFinishedRunnable deletes the sources afterwards.
     */
    public class CopyTask extends AsyncTask {
        final FileCopier2 owner = FileCopier2.this;

        @Override
        public Object doInBackground(Object[] params) {
            // The lists are rebuilt on each run, so sourcePaths indexes match items.
            movedFiles = new ArrayList<>();
            uris = new ArrayList<>();
            sourcePaths = new ArrayList<>();
            try {
                for (GalleryModel m : items) {
                    sourcePaths.add(m.path);
                    uris.add(m.uri);
                }

                for (int i = 0; i < sourcePaths.size(); i++) {
                    // percent is the share finished before item i: i = 1 of 4 gives 0.25, which
                    // the percent format shows as 25%.
                    double progress = (double) i / items.size() * 100.0;
                    NumberFormat percentFormat = NumberFormat.getPercentInstance();
                    percent = percentFormat.format(progress / 100.0);
                    File source = new File(sourcePaths.get(i));
                    copyFile(FileCopier2.this, source, destDir + "/", i);
                    // copyFile throws when the copy itself fails, so the path under the source's
                    // name (not the numbered one a name clash gives) is recorded once copyFile returns.
                    File moved = new File(destDir + "/", source.getName());
                    movedFiles.add(moved);
                }
            } catch (Exception e) {
                ((Activity) context).runOnUiThread(new CopyErrorDialog(this));
            }

            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute((String) result);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Copies each item back to the folder that SaveMappingTask saved under its path.
     */
    public class RestoreTask extends AsyncTask {
        @Override
        public Object doInBackground(Object[] objects) {
            for (int i = 0; i < items.size(); i++) {
                double progress = (double) i / items.size() * 100.0;
                NumberFormat percentFormat = NumberFormat.getPercentInstance();
                FileCopier2.this.percent = percentFormat.format(progress / 100.0);
                String sourcePath = FileCopier2.this.items.get(i).path;
                // without a saved original folder, files go to Downloads (API 30+) or the storage root
                String targetDir = FileCopier2.this.prefs.prefs.getString(FileCopier2.this.items.get(i).path, (Build.VERSION.SDK_INT >= 30 ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() : Environment.getExternalStorageDirectory().getAbsolutePath()) + "/");
                copyFileFromPath(
                        FileCopier2.this,
                        sourcePath,
                        targetDir,
                        i
                );
            }
            return null;
        }

        @Override
        public void onPostExecute(Object s) {
            super.onPostExecute((String) s);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * The wildcard MIME type leaves the type to the scanner. The completion callback does nothing.
     */
    public final void scanFile(String filePath) {
        MediaScannerConnection.scanFile(context, new String[]{filePath}, new String[]{"*/*"}, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }

    /**
     * Saves each file's original folder, keyed by the file's path inside RECYCLE_BIN_PATH, then
     * copies the file there.
     */
    public class SaveMappingTask extends AsyncTask {

        @Override
        public Object doInBackground(Object[] objects) {
            for (int i = 0; i < items.size(); i++) {
                File source = new File(items.get(i).path);
                // This key must equal the path RestoreTask later reads from items. commit() writes
                // synchronously, which happens here on the background thread.
                // freeFile gives the same name that copyFileFromPath then copies to.
                File target = freeFile((new StringBuilder()).append(VaultPaths.RECYCLE_BIN_PATH
                        ).append("/").toString(), source.getName());
                // remember the original folder under the file's new path
                prefs.editor.putString(target.getPath(), source.getParent()).commit();
                double progress = (double) i / items.size() * 100.0;
                NumberFormat percentFormat = NumberFormat.getPercentInstance();
                percent = percentFormat.format(progress / 100.0);
                copyFileFromPath(
                        FileCopier2.this,
                        items.get(i).path,
                        VaultPaths.RECYCLE_BIN_PATH + "/",
                        i
                );
            }
            return null;
        }

        @Override
        public void onPostExecute(Object s) {
            super.onPostExecute((String) s);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Can be called from a worker thread, because the views are updated on the main thread.
     */
    public final void updateProgress(int index) {
        (new Handler(Looper.getMainLooper())).post(new ProgressPoster(this, index));
    }
}
