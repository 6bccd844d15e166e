package app.concurrent

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Returned by updateThreadContext when the context has no thread elements; restoreThreadContext
 * matches it by identity and does nothing.
 */
internal val NO_THREAD_ELEMENTS: Symbol = Symbol("NO_THREAD_ELEMENTS")

// Yields 0 when there is no element, the element itself when there is one, else the count
private val countAll: (Any?, CoroutineContext.Element) -> Any? =
    { countOrElement: Any?, element: CoroutineContext.Element ->
        if (element is ThreadContextElement<*>) {
            // A non-Int accumulator is the single element found so far, so it counts as 1: the
            // first element yields the element, the second 2, the third 3.
            val count = (countOrElement as? Int) ?: 1
            if (count == 0) element else count + 1
        } else {
            countOrElement
        }
    }

/**
 * Yields the first ThreadContextElement in fold order; used when the context holds exactly one.
 */
private val findOne: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? =
    { found: ThreadContextElement<*>?, element: CoroutineContext.Element ->
        found ?: (element as? ThreadContextElement<*>)
    }

private val updateState: (ThreadState, CoroutineContext.Element) -> ThreadState =
    { state: ThreadState, element: CoroutineContext.Element ->
        if (element is ThreadContextElement<*>) {
            // Stores each element's previous value at the same index as the element so
            // restoreThreadContext can pair them; the arrays must be sized to the counted
            // elements.
            val threadElement = element as ThreadContextElement<Any?>
            state.values[state.index] = threadElement.updateThreadContext(state.context)
            state.elements[state.index++] = threadElement
        }
        state
    }

/** Updates context of current thread using provided [oldState] value. */
internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState is a count or element read earlier, which saves a second fold over the
    // context.
    val countOrElement = oldState ?: readThreadState(context)
    return when (countOrElement) {
        0 -> NO_THREAD_ELEMENTS // no thread context elements
        is Int -> context.fold(ThreadState(context, countOrElement), updateState)
        else -> (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

/** Returns 0, the single thread context element, or the number of such elements in [context]. */
internal fun readThreadState(context: CoroutineContext): Any =
    context.fold<Any?>(0, countAll)!!

/** Restores context of current thread to an [oldState]. */
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    when {
        oldState === NO_THREAD_ELEMENTS -> return
        oldState is ThreadState -> { // handle thread state
            // restore elements in reverse order
            for (i in oldState.elements.size - 1 downTo 0) {
                // Undoing the last-set element first lets elements touching the same thread state
                // unwind like a stack. updateState filled every slot, so !! holds.
                oldState.elements[i]!!
                    .let { it as ThreadContextElement<Any?> }
                    .restoreThreadContext(context, oldState.values[i])
            }
        }
        else -> {
            (
                context.fold(null, findOne)
                    .let { it as ThreadContextElement<Any?> }
                )
                .restoreThreadContext(context, oldState)
        }
    }
}
