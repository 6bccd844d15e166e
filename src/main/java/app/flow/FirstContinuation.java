/*
 * Resumption state for ShareHelper.first: collector, owner, result and label are kept across a
 * suspension, and resuming calls first again with this object.
 */
package app.flow;

import app.continuations.ContinuationImpl;
import g8.DebugMetadata;
import app.coroutines.Continuation2;
import app.share.ShareHelper;

@DebugMetadata(c = "kotlinx.coroutines.flow.FlowKt__ReduceKt", f = "Reduce.kt", l = {183}, m = "first")
public final class FirstContinuation<T> extends ContinuationImpl {
    public Object collector;
    public int label;
    public Object owner;
    public Object result;

    public FirstContinuation(Continuation2<? super FirstContinuation> continuation) {
        super((Continuation2) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the low bits, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return ShareHelper.first(null, this);
    }
}
