/*
 * Channel-backed flow that stores a suspending block receiving a producer scope, and passes the
 * coroutine context, buffer capacity and overflow policy on to ChannelFlow.
 */
package app.flow;

import app.channelflow.ChannelFlow;
import app.channels.BufferOverflow;
import app.channels.ProducerScope;
import app.util2.Unit;
import app.coroutines.Continuation2;
import app.coroutines.CoroutineContext;
import app.functions.Function2;

public class BlockFlow<T> extends ChannelFlow<T> {
    public final Function2<ProducerScope<? super T>, Continuation2<? super Unit>, Object> block;
    public BlockFlow(Function2<? super ProducerScope<? super T>, ? super Continuation2<? super Unit>, ? extends Object> block, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        // The unchecked cast through raw Function2 narrows the wildcard-typed argument to the
        // field's exact type; the block's real parameter types are not checked here.
        this.block = (Function2<ProducerScope<? super T>, Continuation2<? super Unit>, Object>) (Function2) block;
    }

    @Override
    public String toString() {
        return android.support.v4.media.b_2.a("block[").append(this.block).append("] -> ").append(super.toString()).toString();
    }
}
