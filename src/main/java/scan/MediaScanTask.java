package scan;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.Locale;

import app.dialogs.VaultPaths;
import recovery.RecoveryPaths;

/**
 * Walks the storage for files of one media type (Photos, Videos, Audios or Documents) that the
 * recovery screen can restore. execute("all") walks the whole storage, hidden folders too, except
 * the restore folder and the vault; execute("restored") walks only the restore folder. Each file
 * found is reported on the UI thread as onMediaFound(path, mode), the end as
 * onMediaFound(null, "complete"); onProgressUpdate gets the number of files found so far.
 */
public class MediaScanTask extends AsyncTask<String, Integer, Integer> {

    public interface MediaScanListener {
        void onMediaFound(String path, String status);

        void onProgressUpdate(Integer[] progress);
    }

    private static final String[] PHOTOS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp", ".heic", ".heif"};
    private static final String[] VIDEOS = {".mp4", ".3gp", ".mkv", ".avi", ".mov", ".webm", ".m4v"};
    private static final String[] AUDIOS = {".mp3", ".wav", ".m4a", ".aac", ".ogg", ".flac", ".amr"};
    private static final String[] DOCUMENTS = {".pdf", ".doc", ".docx", ".txt", ".xls", ".xlsx", ".ppt", ".pptx"};

    public final String mediaType;
    public final MediaScanListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String mode = "all";
    private int found;

    public MediaScanTask(String mediaType, MediaScanListener listener) {
        this.mediaType = mediaType;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... modes) {
        if (modes.length > 0 && modes[0] != null) {
            this.mode = modes[0];
        }
        File restoreDir = new File(RecoveryPaths.recoveryDir);
        if ("restored".equals(this.mode)) {
            walk(restoreDir, null);
        } else {
            walk(Environment.getExternalStorageDirectory(), restoreDir);
        }
        return this.found;
    }

    private void walk(File dir, File restoreDir) {
        if (isCancelled()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (restoreDir != null && (file.equals(restoreDir) || (file.getAbsolutePath() + "/").startsWith(VaultPaths.VAULT_DIR))) {
                    continue;
                }
                walk(file, restoreDir);
            } else if (file.length() > 0 && matches(file.getName())) {
                final String path = file.getAbsolutePath();
                final String status = this.mode;
                this.found++;
                this.mainHandler.post(() -> this.listener.onMediaFound(path, status));
                publishProgress(this.found);
            }
        }
    }

    private boolean matches(String name) {
        String[] extensions;
        if ("Photos".equals(this.mediaType)) {
            extensions = PHOTOS;
        } else if ("Videos".equals(this.mediaType)) {
            extensions = VIDEOS;
        } else if ("Audios".equals(this.mediaType)) {
            extensions = AUDIOS;
        } else if ("Documents".equals(this.mediaType)) {
            extensions = DOCUMENTS;
        } else {
            return false;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        this.listener.onProgressUpdate(progress);
    }

    @Override
    protected void onPostExecute(Integer count) {
        this.listener.onMediaFound(null, "complete");
    }
}
