// Shares one file or several gallery items with other apps through the app's FileProvider and the
// system chooser.
package share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.drive.model.GalleryModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ShareHelper {
    public static final String AUTHORITY = "com.ai.gallery.photos.image.provider";

    private ShareHelper() {
    }

    /**
     * Shares the file at path as mimeType (e.g. "image/*").
     */
    public static void shareFile(Context context, String path, String mimeType) {
        try {
            Uri uri = FileProvider.getUriForFile(context, AUTHORITY, new File(path));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(mimeType);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startChooser(context, intent);
        } catch (IllegalArgumentException e) {
            // A file outside the provider's roots cannot be shared.
            Toast.makeText(context, "Fail to sharing", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares every item's path in one ACTION_SEND_MULTIPLE; items the provider cannot serve are
     * left out.
     */
    public static void shareFiles(Context context, List<GalleryModel> items, String mimeType) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (GalleryModel item : items) {
            try {
                uris.add(FileProvider.getUriForFile(context, AUTHORITY, new File(item.path)));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (uris.isEmpty()) {
            Toast.makeText(context, "Fail to sharing", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType(mimeType);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(context, intent);
    }

    private static void startChooser(Context context, Intent intent) {
        Intent chooser = Intent.createChooser(intent, "Share via");
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
