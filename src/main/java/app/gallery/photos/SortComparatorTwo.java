package app.gallery.photos;

import com.example.ai.gallery.ui.activities.photos.PhotosByAlbumActivity;

import java.util.Comparator;

import m8.p_2;
import n8.j_2;

/**
 * Adapts a two-argument function to Comparator; the function must return a Number, whose int value
 * is the ordering.
 */
public final class SortComparatorTwo implements Comparator {
    public final p_2 compareFunction;

    public SortComparatorTwo(p_2 compareFunction) {
        this.compareFunction = compareFunction;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        p_2 function = this.compareFunction;
        String str = PhotosByAlbumActivity.lastUpdateState;
        j_2.h(function, "$tmp0");
        // A result that is not a Number throws ClassCastException here.
        return ((Number) function.invoke(obj, obj2)).intValue();
    }
}
