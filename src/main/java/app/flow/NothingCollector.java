/*
 * Collector whose emit never returns: throwing null raises NullPointerException.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NothingCollector implements FlowCollector<Object> {
    @Override
    public Object emit(Object obj, Continuation<? super Unit> continuation) {
        throw null;
    }
}
