/*
 * Receives the labels produced for one gallery item. It hands them, with the item list and the
 * item's index, to ProcessBatchStep in a new coroutine on the fragment's lifecycle scope. As a
 * Kotlin one-argument function it can be wrapped in SuccessListener and run when a labeling task
 * succeeds.
 */
package app.category;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.drive.model.GalleryModel;

public final class LabelsCallback extends Lambda implements Function1 {
    public final CategoryFragment fragment;
    public final CategoryFragment.ImageProcessingTask task;
    public final ArrayList<GalleryModel> items;
    public final int index;

    public LabelsCallback(CategoryFragment fragment, CategoryFragment.ImageProcessingTask task, ArrayList<GalleryModel> items, int index) {
        super(1);
        this.fragment = fragment;
        this.task = task;
        this.items = items;
        this.index = index;
    }

    @Override
    public Object invoke(Object p1) {
        // The argument arrives untyped, so a value that is not a List fails here with
        // ClassCastException.
        List labels = (List) p1;
        Intrinsics.checkNotNullParameter(labels, "labels");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProcessBatchStep(this.task, labels, this.items, this.index, null));
        return Unit.INSTANCE;
    }
}
