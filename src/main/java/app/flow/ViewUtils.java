/*
 * Groups static helpers that share no state: density and bitmap math for images, a coroutine
 * helper that runs a block on the calling thread and settles the scope's job, and tagging a view
 * for saved-state lookups. rethrow lets the coroutine helper pass any caught throwable upward
 * unchanged.
 */
package app.flow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import androidx.savedstate.SavedStateRegistryOwner;

import app.concurrent.Symbol;

import com.ai.gallery.photos.image.R;

import java.util.HashMap;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.internal.ScopeCoroutine;

public class ViewUtils {
    public static final Symbol NO_OWNER = new Symbol("NO_OWNER");

    public static int dpToPx(Context context, int dp) {
        // Scales by density and truncates toward zero; e.g. 10 dp at density 2.625 gives 26.25,
        // returned as 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public ViewUtils() {
        new HashMap<>();
    }


    /**
     * Orientation codes 2 to 8 pick a mirror, a rotation or both; any other code returns the same
     * bitmap, neither copied nor recycled.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case 2:
                matrix.setScale(-1, 1);
                break;
            case 3:
                matrix.setRotate(180);
                break;
            case 4:
                matrix.setRotate(180);
                // postScale applies after the rotation, so code 4 is a half turn then a horizontal
                // flip, which equals a vertical flip.
                matrix.postScale(-1, 1);
                break;
            case 5:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case 6:
                matrix.setRotate(90);
                break;
            case 7:
                // Negative degrees turn opposite to case 6; the mirror again follows the rotation.
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case 8:
                matrix.setRotate(-90);
                break;
            default:
                return bitmap;
        }

        try {
            // The matrix is applied to the whole source; false means no filtering, and for quarter
            // turns the result's width and height are swapped.
            Bitmap bmRotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            // The source is recycled only after a successful copy, so callers must stop using the
            // passed bitmap once a non-null result comes back.
            bitmap.recycle();
            return bmRotated;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // On OutOfMemoryError the source stays unrecycled and null is returned, so callers
            // must handle null.
            return null;
        }
    }


    /**
     * Runs the block at once with obj and the scope coroutine as its continuation, then tries to
     * complete the coroutine with an immediate result.
     */
    public static final Object runUndispatched(ScopeCoroutine timelineActivity, Object obj, Function2 function2) {
        try {
            Object invoke;
            try {
                // Checks that function2 accepts two arguments before it is invoked.
                TypeIntrinsics.beforeCheckcastToFunctionOfArity(function2, 2);
                invoke = function2.invoke(obj, timelineActivity);
            } catch (Throwable th) {
                // A throwing block becomes a CompletedExceptionally state, so failures take the
                // same completion path as plain results.
                invoke = new CompletedExceptionally(th, false);
            }
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // COROUTINE_SUSPENDED means the block suspended, so nothing is completed here and the
            // marker is returned instead.
            if (invoke != coroutineSingletons) {
                Object offer = timelineActivity.makeCompletingOnce$kotlinx_coroutines_core(invoke);
                // While children are still running the job cannot finish, so the caller gets the
                // suspended marker.
                if (offer == JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                    return coroutineSingletons;
                }
                if (offer instanceof CompletedExceptionally) {
                    // Exceptional completion rethrows the stored cause to the caller.
                    throw ((CompletedExceptionally) offer).cause;
                }
                return JobSupportKt.unboxState(offer);
            }
            return coroutineSingletons;
        } catch (Throwable th2) {
            // rethrow throws before returning, so this outer throw only ends the method's control
            // flow.
            throw rethrow(th2);
        }
    }

    public static final void setSavedStateOwner(View view, SavedStateRegistryOwner owner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Stores the owner as a tag under the saved-state owner id, replacing any earlier tag
        // under that id.
        view.setTag(R.id.view_tree_saved_state_registry_owner, owner);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens at run time and checked throwables pass
        // through undeclared.
        throw (T) thrown;
    }
}
