package app.flow;

import app.channelflow.AbortFlowException;
import app.util2.Unit;
import app.coroutines.Continuation2;
import app.runtime.ValueHolder;

public final class ResultCollector implements FlowCollector<Object> {
    public final ValueHolder result;

    public ResultCollector(ValueHolder holder) {
        this.result = holder;
    }

    @Override
    public Object emit(Object obj, Continuation2<? super Unit> continuation) {
        this.result.value = obj;
        throw new AbortFlowException(this);
    }
}
