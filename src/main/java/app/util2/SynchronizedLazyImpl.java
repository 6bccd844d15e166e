/*
 * Computes a value once, on first access, using double-checked locking on this object. value holds
 * the UNINITIALIZED marker until the initializer returns, and the fast path reads the volatile
 * field without locking.
 */
package app.util2;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SynchronizedLazyImpl<T> implements Lazy<T>, Serializable {
    public Function0<? extends T> initializer;
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazyImpl(Function0<? extends T> function0, Object obj, int i) {
        this.initializer = function0;
        this.value = CoreUtils.UNINITIALIZED;
        this.lock = this;
    }

    @Override
    public String toString() {
        // Does not trigger initialization.
        return this.value != CoreUtils.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    @Override
    public T getValue() {
        T t2;
        Object obj = this.value;
        CoreUtils coreUtils = CoreUtils.UNINITIALIZED;
        if (obj != coreUtils) {
            return (T) obj;
        }
        // Re-checked under the lock so only one thread runs the initializer; a thread that arrives
        // later sees the stored value.
        synchronized (this.lock) {
            t2 = (T) this.value;
            if (t2 == coreUtils) {
                Function0<? extends T> function0 = this.initializer;
                Intrinsics.checkNotNull(function0);
                t2 = function0.invoke();
                this.value = t2;
                // Dropping the initializer after success releases whatever it captured. If invoke
                // throws, value stays UNINITIALIZED and the initializer is kept, so the next call
                // retries.
                this.initializer = null;
            }
        }
        return t2;
    }
}
