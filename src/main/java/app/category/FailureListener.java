/*
 * Handles a failed image-labeling task for one gallery item. It holds the fragment, the processing
 * task, the item list and the item's index. On failure it starts a coroutine in the fragment's
 * lifecycle scope that runs ProcessBatchErrorStep with those values and the exception. Because
 * that scope belongs to the fragment's lifecycle, the coroutine is cancelled once the fragment is
 * destroyed.
 */
package app.category;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.ArrayList;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FailureListener implements OnFailureListener {
    public final CategoryFragment fragment;
    public final CategoryFragment.ImageProcessingTask task;
    public final ArrayList items;
    /**
     * Position in items of the image whose labeling this listener reports on.
     */
    public final int index;

    public FailureListener(CategoryFragment categoryFragment, CategoryFragment.ImageProcessingTask imageProcessingTask, ArrayList arrayList, int index) {
        this.fragment = categoryFragment;
        this.task = imageProcessingTask;
        this.items = arrayList;
        this.index = index;
    }

    @Override
    public final void onFailure(Exception exc) {
        CategoryFragment categoryFragment = this.fragment;
        CategoryFragment.ImageProcessingTask imageProcessingTask = this.task;
        ArrayList arrayList = this.items;
        int index = this.index;
        // These checks fail at once with an exception naming the captured value if any is null,
        // before a coroutine is launched.
        Intrinsics.checkNotNullParameter(categoryFragment, "this$0");
        Intrinsics.checkNotNullParameter(imageProcessingTask, "this$1");
        Intrinsics.checkNotNullParameter(arrayList, "$arrayList");
        Intrinsics.checkNotNullParameter(exc, "e");
        // DEFAULT start schedules the step at once on the lifecycle scope's dispatcher, and
        // onFailure returns without waiting for it.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(categoryFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProcessBatchErrorStep(imageProcessingTask, arrayList, index, exc, null));
    }
}
