/*
 * Adapts a Kotlin one-argument function to java.util.function.Predicate so it can go to Java
 * collection methods such as removeIf.
 */
package app.category;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionPredicate implements Predicate {
    public final Function1 function;

    @Override
    public final boolean test(Object p0) {
        Function1 $tmp0 = this.function;
        int defaultIndex = CategoryFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        // The result is cast to Boolean, so a non-Boolean result throws ClassCastException and a
        // null one fails on unboxing.
        return (Boolean) $tmp0.invoke(p0);
    }

    public FunctionPredicate(Function1 function) {
        this.function = function;
    }
}
