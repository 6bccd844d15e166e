/*
 * Adapts a two-argument Kotlin function into a raw Comparator; the function must return a Number,
 * and its int value becomes the comparison result.
 */
package app.gallery.photos;

import kotlin.jvm.functions.Function2;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final Function2 function;

    public FunctionComparator(Function2 function2) {
        this.function = function2;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((Number) this.function.invoke(obj, obj2)).intValue();
    }
}
