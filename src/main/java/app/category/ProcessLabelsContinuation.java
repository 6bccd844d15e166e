/*
 * Holds the suspended frame of ImageProcessingTask.processBatch. input, result and state keep the
 * method's progress between suspensions. Each resumption passes the new result back into
 * processBatch with this object as its continuation.
 */
package app.category;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: CategoryFragment.kt */
@DebugMetadata(c = "com.example.ai.gallery.ui.fragments.CategoryFragment$ImageProcessingTask", f = "CategoryFragment.kt", l = {242, 287}, m = "processLabels")
public final class ProcessLabelsContinuation extends ContinuationImpl {
    public Object input;
    public Object result;
    public int state;
    public final CategoryFragment.ImageProcessingTask task;

    public ProcessLabelsContinuation(CategoryFragment.ImageProcessingTask task, Continuation<? super ProcessLabelsContinuation> continuation) {
        super((Continuation) continuation);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit of state is set and the result is stored before re-entry; the remaining
        // arguments go in as null, null and zero.
        this.state |= Integer.MIN_VALUE;
        return CategoryFragment.ImageProcessingTask.processBatch(this.task, null, null, 0, this);
    }
}
