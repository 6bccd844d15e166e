/*
 * Resumption state for ShareHelper.catchImpl: the spilled value, last result and label carry data
 * across a suspension, and resuming calls catchImpl again with this object.
 */
package app.flow;

import app.continuations.ContinuationImpl;
import g8.DebugMetadata;
import app.coroutines.Continuation2;
import app.share.ShareHelper;

@DebugMetadata(c = "kotlinx.coroutines.flow.FlowKt__ErrorsKt", f = "Errors.kt", l = {156}, m = "catchImpl")
public final class CatchImplContinuation<T> extends ContinuationImpl {
    public Object spilledValue;
    public Object result;
    public int label;

    public CatchImplContinuation(Continuation2<? super CatchImplContinuation> continuation) {
        super((Continuation2) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the low bits, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return ShareHelper.catchImpl(null, null, this);
    }
}
