package app.gallery.photos;

import app.drive.model.GalleryModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NameDescendingComparator extends Lambda implements Function2 {

    public static final NameDescendingComparator INSTANCE = new NameDescendingComparator();

    public NameDescendingComparator() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second title is compared with the first, giving reverse case-sensitive String order.
        // Throws if either title is null.
        String str = ((GalleryModel) obj2).title;
        Intrinsics.checkNotNull(str);
        String str2 = ((GalleryModel) obj).title;
        Intrinsics.checkNotNull(str2);
        return Integer.valueOf(str.compareTo(str2));
    }
}
