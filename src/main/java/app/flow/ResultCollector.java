/*
 * Stores an emitted value in the shared ValueHolder, then throws AbortFlowException carrying this
 * collector, so emit never returns normally and the holder keeps that value.
 */
package app.flow;

import app.channelflow.AbortFlowException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.runtime.ValueHolder;

public final class ResultCollector implements FlowCollector<Object> {
    public final ValueHolder result;

    public ResultCollector(ValueHolder holder) {
        this.result = holder;
    }

    @Override
    public Object emit(Object obj, Continuation<? super Unit> continuation) {
        this.result.value = obj;
        throw new AbortFlowException(this);
    }
}
