/*
 * Passes a Play services task's success result unchanged to a Kotlin one-argument function, such
 * as LabelsCallback taking a label list.
 */
package app.category;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SuccessListener implements OnSuccessListener {
    public final Function1 callback;

    public SuccessListener(Function1 success) {
        this.callback = success;
    }

    @Override
    public final void onSuccess(Object p0) {
        Function1 $tmp0 = this.callback;
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p0);
    }
}
