package app.ui.handlers;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Action 0 passes the result to a Function1 target. Any other value does nothing. A mismatched
 * target throws ClassCastException.
 */
public final class ForwardingSuccessListener implements OnSuccessListener {
    public final int action;
    public final Object target;

    public ForwardingSuccessListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.action) {
            case 0:
                ((Function1) this.target).invoke(obj);
                return;
            default:
                return;
        }
    }
}
