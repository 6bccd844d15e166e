/*
 * Coroutine launch helpers plus a few OpenGL ES 2.0 and precondition utilities. startCoroutine and
 * startCoroutineFuture merge the scope's context with an extra context, pick a lazy or eager
 * coroutine by start mode, start it and return it. runBlocking starts a coroutine and parks the
 * calling thread until it finishes, then returns its value or throws its failure.
 * withContextSuspend runs a block in a merged context, either in place or through a dispatched
 * start. Every coroutine helper routes any throwable through rethrow, so checked exceptions escape
 * without being declared, and the GL helpers need a current GL context on the calling thread.
 */
package app.concurrent;

import android.opengl.GLES20;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.locks.LockSupport;

import app.solver.IntMath;
import app.util2.Unit;
import context.Continuation2;
import context.ContinuationInterceptor;
import context.CoroutineContext;
import context.EmptyCoroutineContext;
import coroutines.AbstractCoroutine;
import coroutines.BlockingCoroutine;
import coroutines.CompletedExceptionally;
import coroutines.ContextChecks;
import coroutines.CoroutineContextKt;
import coroutines.CoroutineDispatcher;
import coroutines.CoroutineScope;
import coroutines.Deferred2;
import coroutines.Deferred3;
import coroutines.Dispatchers;
import coroutines.EagerCoroutine;
import coroutines.EventLoop;
import coroutines.Incomplete;
import coroutines.Job;
import coroutines.LazyCoroutine;
import coroutines.LazyDeferred3;
import coroutines.StartedCoroutine;
import coroutines.ThreadLocalEventLoop;
import coroutines.UndispatchedCoroutine;
import intrinsics.CoroutineSingletons;
import jobstate.CompletionState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import startup.CoroutineStart;
import app.flow.ViewUtils;

public class CoroutineUtils {
    /**
     * Shared marker meaning no value has been agreed yet; DecideOnce starts its consensus field
     * with it and compares against it by identity.
     */
    public static final Object NO_DECISION = new Symbol("NO_DECISION");

    /**
     * i2 is a bit mask of defaulted arguments: bit 1 replaces the context with the empty one and
     * bit 2 replaces the start mode with 1, so i2 = 3 ignores both passed values. Mode 2 builds a
     * LazyDeferred3 that keeps the block, and any other mode builds an eager Deferred3. The same
     * object is passed to start as both receiver and completion, and the started deferred is
     * returned.
     */
    public static Deferred2 startCoroutine(CoroutineScope coroutineScope, CoroutineContext coroutineContext, int i, Function2 function2, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            coroutineContext = EmptyCoroutineContext.INSTANCE;
        }
        if ((i2 & 2) != 0) {
            i = 1;
        }
        CoroutineContext newCoroutineContext = CoroutineContextKt.newCoroutineContext(coroutineScope, coroutineContext);
        IntMath.checkNotNull(i);
        Deferred3 lazyDeferred3 = i == 2 ? new LazyDeferred3(newCoroutineContext, function2) : new Deferred3(newCoroutineContext, true);
        lazyDeferred3.start(i, lazyDeferred3, function2);
        return lazyDeferred3;
    }

    /**
     * Same defaulting and mode choice as startCoroutine, but it returns a Job: LazyCoroutine for
     * mode 2, otherwise EagerCoroutine.
     */
    public static Job startCoroutineFuture(CoroutineScope coroutineScope, CoroutineContext coroutineContext, int i, Function2 function2, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            coroutineContext = EmptyCoroutineContext.INSTANCE;
        }
        if ((i2 & 2) != 0) {
            i = 1;
        }
        CoroutineContext newCoroutineContext = CoroutineContextKt.newCoroutineContext(coroutineScope, coroutineContext);
        IntMath.checkNotNull(i);
        AbstractCoroutine<Unit> lazyCoroutine = i == 2 ? new LazyCoroutine(newCoroutineContext, function2) : new EagerCoroutine(newCoroutineContext, true);
        lazyCoroutine.start(i, lazyCoroutine, function2);
        return lazyCoroutine;
    }

    /**
     * Bit 1 of i swaps in the empty context. The context is folded with this thread's event loop,
     * and Dispatchers.Default is added only when the folded result is not that dispatcher and has
     * no interceptor. The method blocks the caller, then returns the coroutine's result or throws
     * the cause of an exceptional completion.
     */
    public static Object runBlocking(CoroutineContext coroutineContext, Function2 function2, int i, Object obj) {
        try {
            CoroutineContext coroutineContext2 = (i & 1) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext;
            Thread currentThread = Thread.currentThread();
            ContinuationInterceptor.Key key = ContinuationInterceptor.Key.INSTANCE;
            coroutineContext2.get(key);
            ThreadLocalEventLoop threadLocalEventLoop = ThreadLocalEventLoop.INSTANCE;
            EventLoop eventLoop = ThreadLocalEventLoop.currentEventLoop();
            CoroutineContext foldContexts = CoroutineContextKt.foldContexts(EmptyCoroutineContext.INSTANCE, coroutineContext2.plus(eventLoop), true);
            CoroutineDispatcher defaultDispatcher = Dispatchers.Default;
            CoroutineContext plus = (foldContexts != defaultDispatcher && foldContexts.get(key) == null) ? foldContexts.plus(defaultDispatcher) : foldContexts;
            BlockingCoroutine blockingCoroutine = new BlockingCoroutine(plus, currentThread, eventLoop);
            // Starts in mode 1 with the BlockingCoroutine as its own completion, before the thread
            // begins waiting.
            blockingCoroutine.start(1, blockingCoroutine, function2);
            try {
                EventLoop eventLoop2 = blockingCoroutine.eventLoop;
                if (eventLoop2 != null) {
                    int i3 = EventLoop.mode;
                    // The use count is raised for the whole wait and lowered in the finally below,
                    // so it stays balanced on a normal exit, an interruption or a failure.
                    eventLoop2.incrementUseCount(false);
                }
                // Parks the calling thread until the coroutine leaves its incomplete state.
                waitLoop:
                {
                    try {
                        while (!Thread.interrupted()) {
                            EventLoop eventLoop3 = blockingCoroutine.eventLoop;
                            // nextTime bounds each park; with no event loop the thread parks with
                            // no practical deadline and relies on unpark or interruption.
                            long nextTime = eventLoop3 != null ? eventLoop3.nextTime() : Long.MAX_VALUE;
                            if (!(blockingCoroutine.getState() instanceof Incomplete)) {
                                break waitLoop;
                            }
                            // parkNanos can return early or spuriously, so the loop re-checks the
                            // state after every wake-up.
                            LockSupport.parkNanos(blockingCoroutine, nextTime);
                        }
                        // Reached only when the thread was interrupted: Thread.interrupted clears
                        // the flag, the coroutine is failed with this exception, and the same
                        // exception is thrown to the caller.
                        InterruptedException interruptedException = new InterruptedException();
                        blockingCoroutine.completeExceptionally(interruptedException);
                        throw interruptedException;
                    } finally {
                        EventLoop eventLoop4 = blockingCoroutine.eventLoop;
                        if (eventLoop4 != null) {
                            int i4 = EventLoop.mode;
                            eventLoop4.decrementUseCount(false);
                        }
                    }
                }
            } catch (Throwable th2) {
                throw th2;
            }
            // toResult unwraps the final state; an exceptional completion is rethrown as its
            // original cause, not wrapped.
            Object result = CompletionState.toResult(blockingCoroutine.getState());
            if (result instanceof CompletedExceptionally) {
                CompletedExceptionally completedExceptionally = (CompletedExceptionally) result;
                throw completedExceptionally.cause;
            }
            return result;
        } catch (Throwable th3) {
            throw rethrow(th3);
        }
    }

    /**
     * Returns either the block's result or COROUTINE_SUSPENDED, in which case the result reaches
     * continuation2 later. The new context is merged onto the caller's, then one of three paths
     * runs: identical context, a different interceptor, or the same interceptor with other
     * elements changed.
     */
    public static final Object withContextSuspend(CoroutineContext coroutineContext, Function2 function2, Continuation2 continuation2) {
        try {
            Object runUndispatched;
            CoroutineContext context = continuation2.getContext();
            if (!CoroutineContextKt.isUndispatched(coroutineContext)) {
                coroutineContext = context.plus(coroutineContext);
            } else {
                coroutineContext = CoroutineContextKt.foldContexts(context, coroutineContext, false);
            }
            ContextChecks.check(coroutineContext);
            // Nothing changed, so the block runs at once on this thread inside a ScopeCoroutine.
            if (coroutineContext == context) {
                ScopeCoroutine scopeCoroutine = new ScopeCoroutine(coroutineContext, continuation2);
                runUndispatched = ViewUtils.runUndispatched(scopeCoroutine, scopeCoroutine, function2);
            } else if (!Intrinsics.areEqual(coroutineContext.get(ContinuationInterceptor.Key.INSTANCE), context.get(ContinuationInterceptor.Key.INSTANCE))) {
                StartedCoroutine startedCoroutine = new StartedCoroutine(coroutineContext, continuation2);
                CoroutineStart.start(function2, startedCoroutine, startedCoroutine, null, 4);
                AtomicIntegerFieldUpdater decisionUpdater = StartedCoroutine.DECISION;
                boolean suspended;
                while (true) {
                    // DECISION 0 means undecided: winning the CAS to 1 marks this call as
                    // suspended, so the coroutine must resume continuation2 later. A value of 2
                    // means the coroutine already completed, so its result is returned directly. A
                    // failed CAS loops back to read the value the other side stored.
                    int i = decisionUpdater.get(startedCoroutine);
                    if (i == 0) {
                        if (StartedCoroutine.DECISION.compareAndSet(startedCoroutine, 0, 1)) {
                            suspended = true;
                            break;
                        }
                    } else if (i == 2) {
                        suspended = false;
                        break;
                    } else {
                        throw new IllegalStateException("Already suspended".toString());
                    }
                }
                if (suspended) {
                    runUndispatched = CoroutineSingletons.COROUTINE_SUSPENDED;
                } else {
                    runUndispatched = CompletionState.toResult(startedCoroutine.getState());
                    if (runUndispatched instanceof CompletedExceptionally) {
                        throw ((CompletedExceptionally) runUndispatched).cause;
                    }
                }
            } else {
                // Same interceptor but other context elements: the block runs in place on this
                // thread, with the thread context switched for the call and restored in the
                // finally even if the block throws.
                UndispatchedCoroutine undispatchedCoroutine = new UndispatchedCoroutine(coroutineContext, continuation2);
                CoroutineContext context2 = undispatchedCoroutine.context;
                Object updateThreadContext = ThreadContextKt.updateThreadContext(context2, null);
                try {
                    runUndispatched = ViewUtils.runUndispatched(undispatchedCoroutine, undispatchedCoroutine, function2);
                } finally {
                    ThreadContextKt.restoreThreadContext(context2, updateThreadContext);
                }
            }
            return runUndispatched;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void checkState(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * Returns the shader handle, or 0 when compilation fails; the failed shader is deleted first,
     * so callers must treat 0 as an error and not use it.
     */
    public static int compileShader(String source, int type) {
        int[] arr = new int[1];
        int shaderId = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shaderId, source);
        GLES20.glCompileShader(shaderId);
        GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, arr, 0);
        if (arr[0] == 0) {
            GLES20.glGetShaderInfoLog(shaderId);
            GLES20.glDeleteShader(shaderId);
            return 0;
        }
        return shaderId;
    }

    /**
     * The message becomes the given name followed by " is null", so "texture" gives "texture is
     * null".
     */
    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new IllegalStateException(errorMessage + " is null");
        }
    }

    /**
     * Sets the filters on the texture currently bound to textureTarget and clamps both S and T to
     * the edge, so callers bind the texture first. The filter constants are passed through
     * glTexParameterf as floats.
     */
    public static void setTextureParams(int textureTarget, int magFilter, int minFilter) {
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MAG_FILTER, magFilter);
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MIN_FILTER, minFilter);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred unchecked at the call site, so the cast is erased and checked exceptions
        // escape; the RuntimeException return type lets callers write throw rethrow(t), and the
        // method never returns normally.
        throw (T) thrown;
    }
}
