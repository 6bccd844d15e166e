package app.category;

import java.util.ArrayList;
import java.util.List;

import app.concurrent.CoroutineUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import lifecycle.CoroutineScopeProvider;
import app.drive.model.GalleryModel;

/**
 * Receives the labels found for items[index] and continues the batch by launching ProcessBatchStep
 * in the fragment's scope.
 */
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
        List labels = (List) p1;
        // An empty label list is accepted, but a null one throws here before anything is launched.
        Intrinsics.checkNotNullParameter(labels, "labels");
        CoroutineUtils.startCoroutineFuture(CoroutineScopeProvider.getScope(this.fragment), null, 0, new ProcessBatchStep(this.task, labels, this.items, this.index, null), 3, null);
        return Unit.INSTANCE;
    }
}
