/*
 * Builds GalleryModel entries from MediaStore rows, keeping only images and videos and giving each
 * a content Uri made from the row id and the Images or Video table. queryRecentMedia runs its own
 * date-bounded query over all external files, while readMediaRow maps one row of a cursor the
 * caller already holds.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import app.drive.model.GalleryModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

@SuppressLint("Range")
public class MediaQueries {



    /**
     * Returns image and video rows whose DATE_TAKEN falls in a single day, this date yearsAgo years
     * back, 00:00:00 to 23:59:59 in the device time zone, ordered newest-modified first. DATE_TAKEN
     * is compared as epoch milliseconds.
     */
    public static ArrayList<GalleryModel> queryRecentMedia(Context ctx, int yearsAgo) {

        ArrayList<GalleryModel> recentList = new ArrayList<>();

        Calendar cal = Calendar.getInstance();
        // Moving the year back keeps the month and day; the bounds then span that day from
        // 00:00:00 to 23:59:59, so yearsAgo = 0 means today.
        cal.add(Calendar.YEAR, -yearsAgo);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        long startTime =  cal.getTimeInMillis();
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        long endTime =  cal.getTimeInMillis();


        String[] projection = {MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE, BaseColumns._ID};

        ContentResolver contentResolver = ctx.getContentResolver();

        String selection =  MediaStore.Files.FileColumns.DATE_TAKEN + " >= ? AND " +  MediaStore.Files.FileColumns.DATE_TAKEN + " <= ?";
        String[] selectionArgs = new String[]{ String.valueOf(startTime), String.valueOf(endTime) };

        // The Files table covers every media kind, so other types are filtered out row by row
        // below.
        Cursor cursor = contentResolver.query(MediaStore.Files.getContentUri("external"), projection, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");

        if (cursor != null && cursor.moveToFirst())
            do {
                try {

                    String favTitle = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
                    String favPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                    String favMimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));

                    String checkfavPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));

                    // Rows with no data path, or one starting with a dot, are skipped; continue
                    // inside this do-while goes straight to moveToNext.
                    if (checkfavPath == null || checkfavPath.startsWith("."))
                        continue;
                    File f = new File(favPath);
                    String favParent = f.getParent();

                    // Titles starting with a dot are skipped, and so is any file whose parent path
                    // contains a dot anywhere, such as a folder named a.b.
                    if (favParent == null || favTitle.startsWith(".") || favParent.contains("."))
                        continue;
                    GalleryModel recentModel = new GalleryModel();

                    recentModel.title = favTitle;
                    recentModel.path = favPath;
                    recentModel.mimeType = favMimeType;
                    int id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
                    // A null MIME type throws here and the catch below skips the row, as it does
                    // for any row that fails.
                    if (recentModel.mimeType.contains("image"))
                        recentModel.uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    else if (recentModel.mimeType.contains("video"))
                        recentModel.uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    else
                        continue;
                    recentList.add(recentModel);

                } catch (Exception ignored) {
                }
            } while (cursor.moveToNext());

        if (cursor != null)
            cursor.close();

        return recentList;
    }

    /**
     * columns must hold at least six names: index 0 is the title, 1 the path, 2 the folder path
     * and 5 the MIME type; the cursor must also contain the _id column, read by its own name.
     */
    public static GalleryModel readMediaRow(Cursor c, String[] columns) {
        GalleryModel galleryModel = new GalleryModel();

        String title = c.getString(c.getColumnIndex(columns[0]));
        String path = c.getString(c.getColumnIndex(columns[1]));
        String folderPath = c.getString(c.getColumnIndex(columns[2]));

        galleryModel.title = title;
        galleryModel.path = path;
        galleryModel.folderPath = folderPath;
        galleryModel.selected = false;
        galleryModel.mimeType = c.getString(c.getColumnIndex(columns[5]));
        int id = c.getInt(c.getColumnIndex(BaseColumns._ID));

        // A null MIME type still returns the model, with no Uri; a type that is neither image nor
        // video returns null, so callers must check for null.
        if (galleryModel.mimeType != null) {
            Uri contentUri;
            if (galleryModel.mimeType.contains("image"))
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            else if (galleryModel.mimeType.contains("video"))
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            else
                return null;

            galleryModel.uri = Uri.withAppendedPath(contentUri, String.valueOf(id));
        }

        return galleryModel;
    }

}
