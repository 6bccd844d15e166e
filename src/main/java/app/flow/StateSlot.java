/*
 * Flow slot whose occupancy lives in a volatile _state field reached through an atomic field
 * updater: null means free, allocate moves it to StateSymbols.NONE, and free sets it back to null.
 */
package app.flow;

import app.channelflow.FlowConstants;
import app.channelflow.FlowSlot;
import app.coroutines.Continuation2;
import app.symbols.StateSymbols;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateSlot extends FlowSlot {
    /**
     * The updater targets the private _state field, which is why that field must be volatile and
     * typed Object.
     */
    public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(StateSlot.class, Object.class, "_state");
    private volatile Object _state;

    // Claims the slot only when it is currently free.
    @Override
    public boolean allocate(Object obj) {
        Empty empty = (Empty) obj;
        AtomicReferenceFieldUpdater updater = stateUpdater;
        boolean allocated;
        if (updater.get(this) != null) {
            allocated = false;
        } else {
            updater.set(this, StateSymbols.NONE);
            allocated = true;
        }
        return allocated;
    }

    public Continuation2[] free(Object obj) {
        Empty empty = (Empty) obj;
        stateUpdater.set(this, null);
        // Freeing this slot has no continuations to resume, so it returns the shared
        // FlowConstants.EMPTY_RESUMES array.
        return FlowConstants.EMPTY_RESUMES;
    }
}
