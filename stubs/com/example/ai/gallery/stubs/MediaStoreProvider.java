// Stand-in for the host's MediaStore provider (authority "media"), which Robolectric lacks: answers over the files in the emulated external storage.
package com.example.ai.gallery.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves content://media/&lt;volume&gt;/images/media, video/media, audio/media and file (each also
 * with /&lt;id&gt;) as MediaStore does: every call first walks
 * Environment.getExternalStorageDirectory() into an in-memory SQLite table, so the selection and
 * sort order the code passes are plain SQL over the MediaStore column names, as on a device.
 *
 * What the walk indexes: every file outside hidden paths (a name starting with '.'), outside
 * folders holding a ".nomedia" file and outside Android/data and Android/obb. Columns: _id (kept
 * while the file stays), _data, _display_name, title, mime_type (from the extension), media_type,
 * _size, date_added and date_modified (seconds), datetaken (the file's modification time, ms),
 * bucket_id (lower-cased parent path's hashCode), bucket_display_name (parent name), duration (ms,
 * for audio and video when the platform can read it, else 0).
 *
 * delete removes the matching rows and their files; insert creates an empty file (default folder
 * Pictures, Movies, Music or Download) whose item uri openOutputStream can write; openFile opens an
 * item's file. Under Robolectric, {@link #register(Context)} makes it the "media" provider.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String TABLE = "files";

    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        String[][] types = {
            {"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"}, {"png", "image/png"}, {"gif", "image/gif"},
            {"webp", "image/webp"}, {"bmp", "image/bmp"}, {"heic", "image/heic"}, {"heif", "image/heif"},
            {"mp4", "video/mp4"}, {"m4v", "video/mp4"}, {"3gp", "video/3gpp"}, {"mkv", "video/x-matroska"},
            {"webm", "video/webm"}, {"mov", "video/quicktime"}, {"avi", "video/avi"},
            {"mp3", "audio/mpeg"}, {"m4a", "audio/mp4"}, {"aac", "audio/aac"}, {"wav", "audio/x-wav"},
            {"ogg", "audio/ogg"}, {"flac", "audio/flac"}, {"amr", "audio/amr"},
            {"pdf", "application/pdf"}, {"txt", "text/plain"},
        };
        for (String[] type : types) {
            MIME_TYPES.put(type[0], type[1]);
        }
    }

    private SQLiteDatabase db;

    /**
     * Robolectric only: attaches a new provider to the context and registers it for authority
     * "media" with Robolectric's content resolver (through reflection, as main code does not see
     * Robolectric). Call it again after each Robolectric reset (each test).
     */
    public static MediaStoreProvider register(Context context) {
        MediaStoreProvider provider = new MediaStoreProvider();
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        info.name = MediaStoreProvider.class.getName();
        info.packageName = context.getPackageName();
        info.exported = true;
        provider.attachInfo(context, info);
        try {
            Class.forName("org.robolectric.shadows.ShadowContentResolver")
                .getMethod("registerProviderInternal", String.class, ContentProvider.class)
                .invoke(null, MediaStore.AUTHORITY, provider);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the MediaStore stand-in registers only under Robolectric", e);
        }
        return provider;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + TABLE + " ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT NOT NULL UNIQUE, _display_name TEXT, "
            + "title TEXT, mime_type TEXT, media_type INTEGER, _size INTEGER, date_added INTEGER, "
            + "date_modified INTEGER, datetaken INTEGER, bucket_id INTEGER, bucket_display_name TEXT, "
            + "duration INTEGER)");
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        Target target = Target.of(uri);
        if (target == null) {
            return null;
        }
        scan();
        List<String> args = new ArrayList<>();
        String where = target.where(selection, selectionArgs, args);
        Cursor cursor = db.query(TABLE, projection, where, args.toArray(new String[0]), null, null, sortOrder);
        // Fills the cursor now, while the table is as scanned.
        cursor.getCount();
        return cursor;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        Target target = Target.of(uri);
        if (target == null) {
            return 0;
        }
        scan();
        List<String> args = new ArrayList<>();
        String where = target.where(selection, selectionArgs, args);
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = db.query(TABLE, new String[]{"_id", "_data"}, where,
            args.toArray(new String[0]), null, null, null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
                File file = new File(cursor.getString(1));
                file.delete();
            }
        }
        for (long id : ids) {
            db.delete(TABLE, "_id=?", new String[]{String.valueOf(id)});
        }
        if (!ids.isEmpty()) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return ids.size();
    }

    /** Creates the (empty) file the values describe and answers its item uri. */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        Target target = Target.of(uri);
        if (target == null || target.id != null) {
            return null;
        }
        ContentValues given = values == null ? new ContentValues() : values;
        File file;
        if (given.getAsString(MediaStore.MediaColumns.DATA) != null) {
            file = new File(given.getAsString(MediaStore.MediaColumns.DATA));
        } else {
            String relativePath = given.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
            File folder = new File(Environment.getExternalStorageDirectory(),
                relativePath != null ? relativePath : target.defaultFolder());
            String name = given.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            if (name == null) {
                name = target.defaultName();
            }
            file = unusedFile(folder, name);
        }
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        scan();
        try (Cursor cursor = db.query(TABLE, new String[]{"_id"}, "_data=?",
            new String[]{file.getAbsolutePath()}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Uri item = ContentUris.withAppendedId(target.collection, cursor.getLong(0));
            getContext().getContentResolver().notifyChange(item, null);
            return item;
        }
    }

    /** Rows change only through the files themselves. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public synchronized String getType(Uri uri) {
        Target target = Target.of(uri);
        if (target == null) {
            return null;
        }
        if (target.id == null) {
            return "vnd.android.cursor.dir/" + target.kind;
        }
        scan();
        try (Cursor cursor = db.query(TABLE, new String[]{"mime_type"}, "_id=?",
            new String[]{String.valueOf(target.id)}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = null;
        synchronized (this) {
            Target target = Target.of(uri);
            if (target != null && target.id != null) {
                scan();
                List<String> args = new ArrayList<>();
                try (Cursor cursor = db.query(TABLE, new String[]{"_data"}, target.where(null, null, args),
                    args.toArray(new String[0]), null, null, null)) {
                    if (cursor.moveToFirst()) {
                        path = cursor.getString(0);
                    }
                }
            }
        }
        if (path == null) {
            throw new FileNotFoundException("No item at " + uri);
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }

    /** Brings the table in line with the files: new ones get the next _id, gone ones leave. */
    private void scan() {
        Map<String, File> files = new HashMap<>();
        File root = Environment.getExternalStorageDirectory();
        if (root != null) {
            walk(root, root, files);
        }
        Map<String, long[]> rows = new HashMap<>();
        try (Cursor cursor = db.query(TABLE, new String[]{"_id", "_data", "_size", "date_modified"},
            null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                rows.put(cursor.getString(1), new long[]{cursor.getLong(0), cursor.getLong(2), cursor.getLong(3)});
            }
        }
        db.beginTransaction();
        try {
            for (Map.Entry<String, long[]> row : rows.entrySet()) {
                if (!files.containsKey(row.getKey())) {
                    db.delete(TABLE, "_id=?", new String[]{String.valueOf(row.getValue()[0])});
                }
            }
            for (File file : sorted(files)) {
                long[] row = rows.get(file.getAbsolutePath());
                long modifiedSeconds = file.lastModified() / 1000;
                if (row == null) {
                    db.insert(TABLE, null, describe(file, true));
                } else if (row[1] != file.length() || row[2] != modifiedSeconds) {
                    db.update(TABLE, describe(file, false), "_id=?", new String[]{String.valueOf(row[0])});
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static void walk(File root, File folder, Map<String, File> files) {
        File[] children = folder.listFiles();
        if (children == null || new File(folder, ".nomedia").exists()) {
            return;
        }
        File android = new File(root, "Android");
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                if (child.equals(new File(android, "data")) || child.equals(new File(android, "obb"))) {
                    continue;
                }
                walk(root, child, files);
            } else {
                files.put(child.getAbsolutePath(), child);
            }
        }
    }

    /** New files take _ids in path order, so a fresh scan numbers them the same way each run. */
    private static List<File> sorted(Map<String, File> files) {
        List<String> paths = new ArrayList<>(files.keySet());
        Collections.sort(paths);
        List<File> list = new ArrayList<>();
        for (String path : paths) {
            list.add(files.get(path));
        }
        return list;
    }

    private static ContentValues describe(File file, boolean isNew) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String extension = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String mimeType = MIME_TYPES.get(extension);
        if (mimeType == null) {
            mimeType = "application/octet-stream";
        }
        int mediaType = mimeType.startsWith("image/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
            : mimeType.startsWith("video/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            : mimeType.startsWith("audio/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
            : MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        File parent = file.getParentFile();
        long modifiedMillis = file.lastModified();

        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", name);
        values.put("title", dot < 0 ? name : name.substring(0, dot));
        values.put("mime_type", mimeType);
        values.put("media_type", mediaType);
        values.put("_size", file.length());
        values.put("date_modified", modifiedMillis / 1000);
        values.put("datetaken", modifiedMillis);
        values.put("bucket_id", parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        values.put("bucket_display_name", parent.getName());
        values.put("duration", mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            || mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO ? duration(file) : 0L);
        if (isNew) {
            values.put("date_added", modifiedMillis / 1000);
        }
        return values;
    }

    /** The platform's reading of the length, 0 where it has none (as under Robolectric). */
    private static long duration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0L : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing held
            }
        }
    }

    /** "name.ext", else "name (1).ext", "name (2).ext" ... */
    private static File unusedFile(File folder, String name) {
        File file = new File(folder, name);
        int dot = name.lastIndexOf('.');
        String base = dot < 0 ? name : name.substring(0, dot);
        String extension = dot < 0 ? "" : name.substring(dot);
        for (int n = 1; file.exists(); n++) {
            file = new File(folder, base + " (" + n + ")" + extension);
        }
        return file;
    }

    /** One MediaStore collection (and maybe one item of it) named by a uri. */
    private static final class Target {
        final String kind;
        final Uri collection;
        final Long id;

        private Target(String kind, Uri collection, Long id) {
            this.kind = kind;
            this.collection = collection;
            this.id = id;
        }

        /** content://media/VOLUME/{images,video,audio}/media[/ID] or content://media/VOLUME/file[/ID]. */
        static Target of(Uri uri) {
            if (uri == null || !MediaStore.AUTHORITY.equals(uri.getAuthority())) {
                return null;
            }
            List<String> segments = uri.getPathSegments();
            if (segments.size() < 2) {
                return null;
            }
            String volume = segments.get(0);
            String kind = segments.get(1);
            int idIndex;
            if (kind.equals("file")) {
                idIndex = 2;
            } else if ((kind.equals("images") || kind.equals("video") || kind.equals("audio"))
                && segments.size() >= 3 && segments.get(2).equals("media")) {
                idIndex = 3;
            } else {
                return null;
            }
            if (segments.size() > idIndex + 1) {
                return null;
            }
            Long id = null;
            if (segments.size() == idIndex + 1) {
                try {
                    id = Long.parseLong(segments.get(idIndex));
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            Uri collection = kind.equals("file") ? MediaStore.Files.getContentUri(volume)
                : kind.equals("images") ? MediaStore.Images.Media.getContentUri(volume)
                : kind.equals("video") ? MediaStore.Video.Media.getContentUri(volume)
                : MediaStore.Audio.Media.getContentUri(volume);
            return new Target(kind, collection, id);
        }

        /** The caller's selection (its arguments first), narrowed to this collection and item. */
        String where(String selection, String[] selectionArgs, List<String> args) {
            StringBuilder where = new StringBuilder();
            if (selection != null && !selection.trim().isEmpty()) {
                where.append('(').append(selection).append(')');
                if (selectionArgs != null) {
                    Collections.addAll(args, selectionArgs);
                }
            }
            int mediaType = kind.equals("images") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                : kind.equals("video") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                : kind.equals("audio") ? MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO : -1;
            if (mediaType >= 0) {
                where.append(where.length() > 0 ? " AND " : "").append("media_type=").append(mediaType);
            }
            if (id != null) {
                where.append(where.length() > 0 ? " AND " : "").append("_id=?");
                args.add(String.valueOf(id));
            }
            return where.length() == 0 ? null : where.toString();
        }

        String defaultFolder() {
            switch (kind) {
                case "images":
                    return Environment.DIRECTORY_PICTURES;
                case "video":
                    return Environment.DIRECTORY_MOVIES;
                case "audio":
                    return Environment.DIRECTORY_MUSIC;
                default:
                    return Environment.DIRECTORY_DOWNLOADS;
            }
        }

        String defaultName() {
            String stamp = String.valueOf(System.currentTimeMillis());
            switch (kind) {
                case "images":
                    return "IMG_" + stamp + ".jpg";
                case "video":
                    return "VID_" + stamp + ".mp4";
                case "audio":
                    return "AUD_" + stamp + ".mp3";
                default:
                    return "FILE_" + stamp;
            }
        }
    }
}
