package app.flow;

import app.util2.Unit;
import app.coroutines.Continuation2;

public final class NothingCollector implements FlowCollector<Object> {
    @Override
    public Object emit(Object obj, Continuation2<? super Unit> continuation) {
        throw null;
    }
}
