/*
 * Kotlin two-argument lambda that orders gallery items by file modification time in reverse. Both
 * dates go through the activity's shared date format, and the second item's string is compared
 * with the first's.
 */
package app.gallery.photos;

import app.drive.model.GalleryModel;
import com.example.ai.gallery.ui.activities.photos.PhotosByAlbumActivity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ModifiedDateDescendingComparator extends Lambda implements Function2 {

    public final PhotosByAlbumActivity activity;

    public ModifiedDateDescendingComparator(PhotosByAlbumActivity photosByAlbumActivity) {
        super(2);
        this.activity = photosByAlbumActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GalleryModel first = (GalleryModel) obj;
        GalleryModel second = (GalleryModel) obj2;
        File file = new File(first.path);
        File file2 = new File(second.path);
        Date date = new Date(file.lastModified());
        Date date2 = new Date(file2.lastModified());
        SimpleDateFormat sdf = this.activity.dateFormat;
        Intrinsics.checkNotNull(sdf);
        // The swapped operands reverse the order: if the first file's text is greater, compareTo
        // returns a negative number and the first file is placed earlier. A missing file has
        // lastModified 0 and is formatted as the epoch.
        String str = sdf.format(date2);
        SimpleDateFormat sdf2 = this.activity.dateFormat;
        Intrinsics.checkNotNull(sdf2);
        String str2 = sdf2.format(date);
        return Integer.valueOf(str.compareTo(str2));
    }
}
