/*
 * A continuation that also records a function arity; toString uses the superclass text when a
 * completion is set and otherwise the text returned by v_2.a.a(this).
 */
package g8;

import n8.Intrinsics;
import n8.v_2;

public abstract class SuspendLambda extends ContinuationImpl implements n8.FunctionBase<Object> {
    private final int arity;

    /**
     * Passes a null completion, so the stored context stays null.
     */
    public SuspendLambda(int i) {
        this(i, (e8.Continuation<Object>) null);
    }

    public SuspendLambda(int i, e8.Continuation<Object> continuation) {
        super(continuation);
        this.arity = i;
    }

    public int getArity() {
        return this.arity;
    }

    public String toString() {
        if (getCompletion() != null) {
            return super.toString();
        }
        String rendered = v_2.a.a(this);
        Intrinsics.g(rendered, "renderLambdaToString(this)");
        return rendered;
    }
}
