/*
 * Serializable, mutable record of one media item: its path, name, folder, type, size, date,
 * duration, content Uri and selection flag.
 */
package app.drive.model;

import android.net.Uri;

import java.io.Serializable;

public final class GalleryModel implements Serializable {
    public Long dateAdded;
    public String duration;
    public String folderName;
    public String folderPath;
    public String mimeType;
    public String name;
    public String path;
    public boolean selected;
    public double size;
    public String title;
    public Uri uri;
}
