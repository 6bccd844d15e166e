package app.flow;

import app.util2.Unit;
import app.coroutines.Continuation2;

public interface Flow<T> {
    Object collect(FlowCollector<? super T> collector, Continuation2<? super Unit> continuation);
}
