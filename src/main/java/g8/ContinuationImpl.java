/*
 * Base continuation that stores its coroutine context and lazily caches an intercepted form of
 * itself. intercepted() passes this continuation to the context's interceptor element and caches
 * what comes back, falling back to this object when nothing is returned. releaseIntercepted()
 * later hands a cached result other than this object back to the interceptor and replaces the
 * cache with a completed marker.
 */
package g8;

import n8.Intrinsics;

public abstract class ContinuationImpl extends BaseContinuationImpl {
    private final e8.CoroutineContext _context;

    private transient e8.Continuation<Object> intercepted;

    public ContinuationImpl(e8.Continuation<Object> completion) {
        // A null completion leaves the stored context null, so getContext reaches its checkNotNull
        // with null.
        this(completion, completion != null ? completion.getContext() : null);
    }

    public ContinuationImpl(e8.Continuation<Object> completion, e8.CoroutineContext context)
    {
        super(completion);
        this._context = context;
    }

    public e8.CoroutineContext getContext() {
        e8.CoroutineContext coroutineContext = this._context;
        Intrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    // Wraps this continuation with the context's interceptor once and caches the result
    public final e8.Continuation<Object> intercepted() {
        e8.Continuation<Object> continuation = this.intercepted;
        if (continuation == null) {
            int i = e8.ContinuationInterceptor.i;
            e8.ContinuationInterceptor interceptor = (e8.ContinuationInterceptor) getContext().b(e8.ContinuationInterceptor.Key.a);
            continuation = interceptor != null ? interceptor.H(this) : null;
            if (continuation == null) {
                continuation = this;
            }
            this.intercepted = continuation;
        }
        return continuation;
    }

    public void releaseIntercepted() {
        e8.Continuation<Object> continuation = this.intercepted;
        // Only a cached value distinct from this object goes back to the interceptor. After
        // release the cache holds CompletedContinuation.INSTANCE, so a later intercepted() returns
        // that marker instead of asking the interceptor again.
        if (!(continuation == null || continuation == this)) {
            e8.CoroutineContext context = getContext();
            int i = e8.ContinuationInterceptor.i;
            Object element = context.b(e8.ContinuationInterceptor.Key.a);
            Intrinsics.checkNotNull(element);
            ((e8.ContinuationInterceptor) element).u(continuation);
        }
        this.intercepted = CompletedContinuation.INSTANCE;
    }
}
