package recovery;

import android.os.Environment;

import java.io.File;

/**
 * Where the media recovery screen copies the files it restores: Downloads/AiRestoredData, the
 * folder LoadMediaCoroutine lists on the restored-media screen.
 */
public final class RecoveryPaths {
    public static String recoveryDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "AiRestoredData";

    private RecoveryPaths() {
    }
}
