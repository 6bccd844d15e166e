/*
 * Wraps a two-argument Kotlin function as a Comparator, calling it with both items on every
 * compare and reading its Number result as an int.
 */
package app.gallery.photos;

import com.example.ai.gallery.ui.activities.photos.PhotosByAlbumActivity;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SortComparatorThree implements Comparator {
    public final Function2 compareFunction;

    public SortComparatorThree(Function2 compareFunction) {
        this.compareFunction = compareFunction;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Function2 function = this.compareFunction;
        String str = PhotosByAlbumActivity.lastUpdateState;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        // A non-Number result throws ClassCastException; a null function is caught by the check
        // above first.
        return ((Number) function.invoke(obj, obj2)).intValue();
    }
}
