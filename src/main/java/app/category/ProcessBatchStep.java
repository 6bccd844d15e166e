// The coroutine LabelsCallback launches in the fragment's scope with the labels of items[index]:
// runs CategoryFragment.ImageProcessingTask.processBatch.
package app.category;

import java.util.ArrayList;
import java.util.List;

import app.drive.model.GalleryModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ProcessBatchStep extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CategoryFragment.ImageProcessingTask task;
    public final List labels;
    public final ArrayList<GalleryModel> items;
    public final int index;
    public int label;

    public ProcessBatchStep(CategoryFragment.ImageProcessingTask task, List labels, ArrayList<GalleryModel> items, int index, Continuation<? super ProcessBatchStep> continuation) {
        super(2, (Continuation) continuation);
        this.task = task;
        this.labels = labels;
        this.items = items;
        this.index = index;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ProcessBatchStep(this.task, this.labels, this.items, this.index, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((ProcessBatchStep) (Continuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                if (CategoryFragment.ImageProcessingTask.processBatch(this.task, this.labels, this.items, this.index, this) == suspended) {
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
