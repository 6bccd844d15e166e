/*
 * Flow built from a suspending block that receives a FlowCollector; it adds only this stored block
 * to what StoragePaths provides.
 */
package app.flow;

import app.util2.Unit;
import app.coroutines.Continuation2;
import app.functions.Function2;

public final class CreatedFlow<T> extends StoragePaths<T> {
    public final Function2<FlowCollector<? super T>, Continuation2<? super Unit>, Object> block;

    public CreatedFlow(Function2<? super FlowCollector<? super T>, ? super Continuation2<? super Unit>, ? extends Object> block) {
        this.block = (Function2<FlowCollector<? super T>, Continuation2<? super Unit>, Object>) (Function2) block;
    }
}
