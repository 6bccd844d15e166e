/*
 * Kotlin two-argument lambda that orders gallery items by size, smallest first, using
 * Double.compare, which also gives NaN and signed zeros a fixed order.
 */
package app.gallery.photos;

import app.drive.model.GalleryModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SizeAscendingComparator extends Lambda implements Function2 {

    public static final SizeAscendingComparator INSTANCE = new SizeAscendingComparator();

    public SizeAscendingComparator() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return Integer.valueOf(Double.compare(((GalleryModel) obj).size, ((GalleryModel) obj2).size));
    }
}
