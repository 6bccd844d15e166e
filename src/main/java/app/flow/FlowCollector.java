package app.flow;

import app.util2.Unit;
import app.coroutines.Continuation2;

public interface FlowCollector<T> {
    Object emit(T value, Continuation2<? super Unit> continuation);
}
