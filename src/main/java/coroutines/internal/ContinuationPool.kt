/*
 * Keeps a capped, lock-guarded singly linked free list of PooledContinuation objects. It also
 * offers a helper that resumes a continuation with a dispatched task's outcome. obtain pops the
 * head of the list, or creates a new instance when the list is empty. recycle pushes an item back
 * after resetting its resumeMode and index. Each pooled item adds UNIT_SIZE to poolSize, so the
 * pool holds at most 65536 / 8192 = 8 items. Both pool operations synchronize on the class object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

object ContinuationPool {

    var pool: PooledContinuation? = null
    var poolSize = 0L
    internal const val MAX_SIZE = 65536L
    internal const val UNIT_SIZE = 8192L
    fun isResumable(mode: Int) = mode == 1 || mode == 2

    // Puts an unlinked, unshared item back on the pool unless the pool is full.
    fun recycle(continuation: PooledContinuation) {
        // An item still linked or holding an outer reference is rejected with
        // IllegalArgumentException. A disposed item is dropped silently.
        if (continuation.next != null || continuation.outer != null) throw IllegalArgumentException()
        if (continuation.isDisposed)
            return
        synchronized(ContinuationPool::class.java) {
            // For example, with 8 items poolSize is 65536, and 65536 + 8192 exceeds MAX_SIZE, so a
            // ninth item is not kept.
            if (poolSize + UNIT_SIZE > MAX_SIZE) return
            poolSize += UNIT_SIZE
            continuation.next = pool
            continuation.resumeMode = 0
            continuation.index = 0
            pool = continuation
        }
    }

    // Resumes the continuation with the task's outcome; with [dispatch] set, inside the continuation's thread context.
    fun dispatchResume(
        task: DispatchedTask<Any?>,
        continuation: Continuation<Any?>,
        dispatch: Boolean
    ) {
        // The state is taken once and turned into a Result: a failure if it holds an exception,
        // otherwise a success carrying its value.
        val state = task.takeState()
        val exception = task.getExceptionalResult(state)
        val result = if (exception != null) Result.failure<Any?>(exception) else Result.success(task.getSuccessfulResult<Any?>(state))

        if (dispatch) {
            val dc = (continuation as DispatchedContinuation<Any?>)
            val ccr_continuation = dc.continuation
            val ccr_countOrElement = dc.countOrElement
            val ccr_context = ccr_continuation.context

            // Installs the continuation's thread context elements around resumeWith. In finally,
            // the old context is restored unless an undispatched completion exists and
            // clearThreadContext returns false.
            val ccr_oldValue = updateThreadContext(ccr_context, ccr_countOrElement)
            val ccr_undispatchedCompletion =
                if (ccr_oldValue !== NO_THREAD_ELEMENTS) {
                    ccr_continuation.updateUndispatchedCompletion(
                        ccr_context,
                        ccr_oldValue
                    )
                } else null

            try {
                dc.continuation.resumeWith(result)
            } finally {
                if (ccr_undispatchedCompletion == null || ccr_undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(ccr_context, ccr_oldValue)
                }
            }

        } else continuation.resumeWith(result)
    }

    /**
     * The head is popped under the lock, and its next link is cleared so that a later recycle
     * passes the link check.
     */
    fun obtain(): PooledContinuation {
        synchronized(ContinuationPool::class.java) {
            pool?.let {
                pool = it.next
                it.next = null
                poolSize -= UNIT_SIZE
                return it
            }
        }
        return PooledContinuation()
    }
}
