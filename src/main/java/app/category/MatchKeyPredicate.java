/*
 * Kotlin predicate that is true when a KeyItem's key equals the captured text. ProcessLabelsTask
 * wraps it in FunctionPredicate to drop the existing entry for a label before adding a new one.
 */
package app.category;

import app.valvilor.KeyItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MatchKeyPredicate extends Lambda implements Function1 {
    public final String $text;

    public MatchKeyPredicate(String $text2) {
        super(1);
        this.$text = $text2;
    }

    @Override
    public Object invoke(Object p1) {
        KeyItem obj = (KeyItem) p1;
        Intrinsics.checkNotNullParameter(obj, "obj");
        return Boolean.valueOf(Intrinsics.areEqual(obj.key, this.$text));
    }
}
