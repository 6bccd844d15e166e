/*
 * One-shot decision: the first prepare result stored in _consensus becomes final for the object.
 * decide runs prepare only while no decision exists; racing threads may each run it, but only the
 * first compareAndSet wins and the others adopt its value. afterDecide receives the agreed value
 * on every call.
 */
package app.concurrent;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class DecideOnce<T> extends PrivacyClickListener {

    public static final AtomicReferenceFieldUpdater UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(DecideOnce.class, Object.class, "_consensus");
    private volatile Object _consensus = CoroutineUtils.NO_DECISION;

    public abstract Object prepare(T t);

    public abstract void afterDecide(T t, Object obj);

    @Override
    public final Object decide(Object obj) {
        T t = (T) obj;
        Object t2 = UPDATER.get(this);
        if (t2 == CoroutineUtils.NO_DECISION) {
            t2 = prepare(t);
            if (!UPDATER.compareAndSet(this, CoroutineUtils.NO_DECISION, t2)) {
                t2 = UPDATER.get(this);
            }
        }
        afterDecide(t, t2);
        return t2;
    }
}
