// The coroutine FailureListener launches in the fragment's scope when items[index] could not be
// labelled: runs CategoryFragment.ImageProcessingTask.handleBatchError.
package app.category;

import java.util.ArrayList;

import app.drive.model.GalleryModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ProcessBatchErrorStep extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CategoryFragment.ImageProcessingTask task;
    public final ArrayList<GalleryModel> items;
    public final int index;
    public final Exception exception;
    public int label;

    public ProcessBatchErrorStep(CategoryFragment.ImageProcessingTask task, ArrayList items, int index, Exception exception, Continuation<? super ProcessBatchErrorStep> continuation) {
        super(2, (Continuation) continuation);
        this.task = task;
        this.items = items;
        this.index = index;
        this.exception = exception;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ProcessBatchErrorStep(this.task, this.items, this.index, this.exception, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((ProcessBatchErrorStep) (Continuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                if (CategoryFragment.ImageProcessingTask.handleBatchError(this.task, this.items, this.index, this.exception, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
