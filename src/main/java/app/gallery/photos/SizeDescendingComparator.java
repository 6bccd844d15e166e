/*
 * The same size ordering as the ascending lambda, reversed by passing the second item first, so
 * larger items come before smaller ones.
 */
package app.gallery.photos;

import app.drive.model.GalleryModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SizeDescendingComparator extends Lambda implements Function2 {

    public static final SizeDescendingComparator INSTANCE = new SizeDescendingComparator();

    public SizeDescendingComparator() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return Integer.valueOf(Double.compare(((GalleryModel) obj2).size, ((GalleryModel) obj).size));
    }
}
