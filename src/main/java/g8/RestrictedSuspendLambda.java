/*
 * Base for suspend lambdas whose constructor requires a non-null completion whose context is the
 * EmptyCoroutineContext instance, throwing IllegalArgumentException otherwise; getContext always
 * returns that empty context.
 */
package g8;

public abstract class RestrictedSuspendLambda extends BaseContinuationImpl {
    public RestrictedSuspendLambda(e8.Continuation<Object> completion) {
        super(completion);
        boolean isEmptyContext = true;
        if (completion.getContext() != e8.EmptyCoroutineContext.INSTANCE) {
            isEmptyContext = false;
        }
        if (!isEmptyContext) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    public e8.CoroutineContext getContext() {
        return e8.EmptyCoroutineContext.INSTANCE;
    }
}
