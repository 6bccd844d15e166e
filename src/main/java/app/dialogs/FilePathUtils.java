/*
 * Resolves a content or file Uri to a file-system path, returning null when no path can be found.
 * Document Uris from the external storage, downloads and media providers are first mapped to a
 * path or to a query Uri with an id filter; a content Uri is then queried for its _data column,
 * and a file Uri yields its own path.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class FilePathUtils {

    @SuppressLint("NewApi")
    public static String getPathFromUri(Context context, Uri uri) {
        Uri bufferUri;
        String selection = null;
        String[] selectionArgs = null;


        // A Uri string beginning with raw: is returned by its path without any lookup.
        if (uri.toString().startsWith("raw:"))
            return uri.getPath();

        if (DocumentsContract.isDocumentUri(context.getApplicationContext(), uri))
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String docId = DocumentsContract.getDocumentId(uri);
                // A document id such as primary:DCIM/a.jpg is split at the colon and its second
                // part appended to the external storage root, giving <root>/DCIM/a.jpg; the volume
                // part is not used.
                String[] split = docId.split(":");
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String id = DocumentsContract.getDocumentId(uri);
                if (id.startsWith("raw:"))
                    return id.substring(4);
                try {
                    // A numeric id is appended to the public downloads Uri; a non-numeric id keeps
                    // the original Uri.
                    bufferUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                } catch (NumberFormatException e) {
                    bufferUri = uri;
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // An id such as image:42 picks the Images table and filters on _id = 42; a type
                // other than image, video or audio keeps the original Uri with the same filter.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];
                if ("image".equals(type)) {
                    bufferUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    bufferUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else {
                    bufferUri = uri;
                    if ("audio".equals(type)) {
                        bufferUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                }
                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
            } else
                bufferUri = uri;
        else
            bufferUri = uri;
        if ("content".equalsIgnoreCase(bufferUri.getScheme())) {
            Cursor cursor = null;
            String[] projection = {"_data"};
            try {
                cursor = context.getContentResolver().query(bufferUri, projection, selection, selectionArgs, null);
                int columnIndex = cursor.getColumnIndexOrThrow("_data");
                // Only the first matching row is read; an empty result falls through to null.
                if (cursor.moveToFirst())
                    return cursor.getString(columnIndex);
            } catch (Exception e2) {
                if (cursor != null)
                    cursor.close();
                return null;
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } else if ("file".equalsIgnoreCase(bufferUri.getScheme()))
            return bufferUri.getPath();
        return null;
    }
}
