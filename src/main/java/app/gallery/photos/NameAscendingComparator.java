package app.gallery.photos;

import app.drive.model.GalleryModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Compares the first title against the second, giving natural case-sensitive String order. Throws
 * if either title is null.
 */
public final class NameAscendingComparator extends Lambda implements Function2 {

    public static final NameAscendingComparator INSTANCE = new NameAscendingComparator();

    public NameAscendingComparator() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = ((GalleryModel) obj).title;
        Intrinsics.checkNotNull(str);
        String str2 = ((GalleryModel) obj2).title;
        Intrinsics.checkNotNull(str2);
        return Integer.valueOf(str.compareTo(str2));
    }
}
