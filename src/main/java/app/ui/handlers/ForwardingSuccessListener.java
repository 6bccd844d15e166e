package app.ui.handlers;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.database.core.TokenProvider;

import app.functions.SuccessCallback;

/**
 * Action 0 passes the result to a SuccessCallback target. Any other value treats target as a
 * GetTokenCompletionListener and the result as a GetTokenResult. A mismatched pair throws
 * ClassCastException.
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
                ((SuccessCallback) this.target).invoke(obj);
                return;
            default:
                AndroidAuthTokenProvider.b((TokenProvider.GetTokenCompletionListener) this.target, (GetTokenResult) obj);
                return;
        }
    }
}
