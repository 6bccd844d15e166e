/*
 * Coroutine body run when labeling one gallery item fails. Under the fragment's lock it records
 * the item's path in failedIds and processedIds, then prints the exception's stack trace. It
 * shares failedIds, processedIds and lock with ProcessLabelsTask, which records successes the same
 * way. create copies the captured values into a new instance bound to the supplied continuation.
 */
package app.category;

import java.util.ArrayList;

import org.json.JSONArray;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.drive.model.GalleryModel;
import kotlin.ResultKt;

/* compiled from: CategoryFragment.kt */
@DebugMetadata(c = "com.example.ai.gallery.ui.fragments.CategoryFragment$ImageProcessingTask$processFailure$2", f = "CategoryFragment.kt", l = {}, m = "invokeSuspend")
public final class ProcessFailureTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CategoryFragment fragment;
    public final Exception $exception;
    public final ArrayList<GalleryModel> $items;
    // Index of the failed item in $items, read twice below.
    public final int $itemSize;

    public ProcessFailureTask(CategoryFragment fragment, Exception exception, ArrayList<GalleryModel> arrayList, int index, Continuation<? super ProcessFailureTask> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.$exception = exception;
        this.$items = arrayList;
        this.$itemSize = index;
    }

    @Override
    public final Continuation<Unit> create(Object p1, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ProcessFailureTask(this.fragment, this.$exception, this.$items, this.$itemSize, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((ProcessFailureTask) (Continuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        CategoryFragment categoryFragment = this.fragment;
        Object object = categoryFragment.lock;
        ArrayList<GalleryModel> arrayList = this.$items;
        int index = this.$itemSize;
        // Holding the lock keeps these two writes together and keeps them from interleaving with
        // ProcessLabelsTask's writes to the same collections.
        synchronized (object) {
            JSONArray jSONArray = categoryFragment.failedIds;
            String str = arrayList.get(index).path;
            // A null path is still appended, so failedIds counts every handled item; processedIds
            // only receives non-null paths.
            jSONArray.put(str);
            String str2 = arrayList.get(index).path;
            if (str2 != null) {
                categoryFragment.processedIds.add(str2);
            }
        }
        // The exception is only printed. invokeSuspend still returns Unit normally.
        this.$exception.printStackTrace();
        return Unit.INSTANCE;
    }
}
