/*
 * Two-argument Kotlin function that compares GalleryModel items by name, shared through one
 * INSTANCE.
 */
package app.gallery.coroutines;

import app.drive.model.GalleryModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CompareByNameFn extends Lambda implements Function2 {
    public static final CompareByNameFn INSTANCE = new CompareByNameFn();

    public CompareByNameFn() {
        super(2);
    }

    // sorts by name in descending order
    public final Object invoke(Object first, Object second) {
        // The arguments are swapped: for names a and b the result is positive, so a sorts after b.
        return Integer.valueOf(((GalleryModel) second).name.compareTo(((GalleryModel) first).name));
    }
}
