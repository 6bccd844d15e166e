/*
 * Coroutine body that refreshes the category screen after an image fails to label. It redraws the
 * suggestion list. Once the number of handled paths in failedIds reaches the gallery size, it
 * hides the loading layout and clears MainActivity.isAdLoaded. create builds a fresh instance
 * bound to a new continuation, and invoke runs that instance at once with Unit. The body has no
 * suspension points, so invokeSuspend runs straight through and returns Unit.
 */
package app.category;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ai.gallery.ui.activities.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

/* compiled from: CategoryFragment.kt */
@DebugMetadata(c = "com.example.ai.gallery.ui.fragments.CategoryFragment$ImageProcessingTask$processFailure$3", f = "CategoryFragment.kt", l = {}, m = "invokeSuspend")
public final class ProcessFailureFinishTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CategoryFragment fragment;

    public ProcessFailureFinishTask(CategoryFragment fragment, Continuation<? super ProcessFailureFinishTask> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object p1, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ProcessFailureFinishTask(this.fragment, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((ProcessFailureFinishTask) (Continuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        ResultKt.throwOnFailure($result);
        RecyclerView.Adapter adapter = this.fragment.suggestionAdapter;
        // Each of these branches throws UninitializedPropertyAccessException with the property
        // name when the adapter or a view has not been assigned yet.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Redraws every row of the suggestion list, since no per-item change is reported.
        adapter.notifyDataSetChanged();
        // Both the success and failure paths add one failedIds entry per handled image, so this
        // becomes true once every gallery item has been processed. For example, with 10 gallery
        // items it fires after the tenth; using >= keeps it true if an item is counted twice.
        if (this.fragment.failedIds.length() >= this.fragment.galleryList.size()) {
            if (this.fragment.matchedIds.length() == 0) {
                TextView textView = this.fragment.noDataText;
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvNoDataFound");
                    throw null;
                }
            }
            LinearLayout lLayout = this.fragment.loadingLayout;
            if (lLayout != null) {
                lLayout.setVisibility(View.GONE);
                MainActivity.Companion companion = MainActivity.companion;
                // Clears the static flag on MainActivity, which is shared by all code that reads
                // it.
                MainActivity.isAdLoaded = false;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("loadingLayout");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
