/*
 * Adapts a Kotlin two-argument function into a java.util.Comparator. compare passes both objects
 * to the function and returns its result as an int, so the function must return a Number or the
 * cast throws.
 */
package app.gallery.coroutines;

import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecycleBinActivity;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class FunctionComparator implements Comparator {
    public final Function2 function;

    public FunctionComparator(Function2 function) {
        this.function = function;
    }

    public final int compare(Object first, Object second) {
        Function2 function = this.function;
        int defaultPosition = RecycleBinActivity.DEFAULT_POSITION;
        return ((Number) function.invoke(first, second)).intValue();
    }
}
