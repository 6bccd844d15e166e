/*
 * Holds the suspended frame of ImageProcessingTask.handleBatchError. The fields input, result and
 * state carry values across each suspension, and every resumption feeds the result back into
 * handleBatchError with this object as its continuation.
 */
package app.category;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: CategoryFragment.kt */
@DebugMetadata(c = "com.example.ai.gallery.ui.fragments.CategoryFragment$ImageProcessingTask", f = "CategoryFragment.kt", l = {305, 314}, m = "processFailure")
public final class ProcessFailureContinuation extends ContinuationImpl {
    public Object input;
    public Object result;
    public int state;
    public final CategoryFragment.ImageProcessingTask task;

    public ProcessFailureContinuation(CategoryFragment.ImageProcessingTask task, Continuation<? super ProcessFailureContinuation> continuation) {
        super((Continuation) continuation);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only the stored result and state, with its sign bit set, carry information into this
        // call; the other arguments are passed as null and zero.
        this.state |= Integer.MIN_VALUE;
        return CategoryFragment.ImageProcessingTask.handleBatchError(this.task, null, 0, null, this);
    }
}
