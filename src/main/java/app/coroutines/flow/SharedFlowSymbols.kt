/*
 * Holds shared marker values for the flow code, along with runInContext, which runs a suspending
 * block under thread state taken from context and countOrElement.
 */
package app.coroutines.flow

import kotlin.coroutines.Continuation as Continuation2
import kotlin.coroutines.CoroutineContext
import app.coroutines.internal.restoreThreadContext
import app.coroutines.internal.updateThreadContext
import app.media.Symbol
import app.support.CoroutineStarter

/**
 * Zero-length array of the same type that free iterates over to resume continuations.
 */
@JvmField val EMPTY_SLOTS = arrayOfNulls<Continuation2<Unit>?>(0)

@JvmField val NULL_TOKEN = Symbol("NULL", 1)

@JvmField val UNINITIALIZED_TOKEN = Symbol("UNINITIALIZED", 1)

@JvmField val DONE_TOKEN = Symbol("DONE", 1)

// Invokes the block with a frame bound to the given context, restoring the thread context afterwards.
fun runInContext(
    context: CoroutineContext,
    value: Any?,
    countOrElement: Any?,
    block: ((Any?, Continuation2<Any?>) -> Any?)?,
    continuation: Continuation2<Any?>
) : Any? {
    // oldState is whatever updateThreadContext returns, and it must be passed back to
    // restoreThreadContext unchanged.
    val oldState = updateThreadContext(context, countOrElement)
    return try {
        // Wraps the caller's continuation, so a non-null block is invoked with value and a frame
        // that carries context.
        val frame = StackFrameContinuation(continuation, context)
        if (block == null) CoroutineStarter.startWrapped(block, value, frame) else block.invoke(value, frame)
    } finally {
        // Runs on both return and throw, so the thread state set above is restored either way.
        restoreThreadContext(context, oldState)
    }
}
