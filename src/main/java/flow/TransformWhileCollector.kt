@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Passes each value together with [downstream] to [predicate] and aborts the flow
 * with an [AbortFlowException] as soon as the predicate returns false.
 */
class TransformWhileCollector(
    val predicate: suspend (FlowCollector<Any?>, Any?) -> Boolean,
    val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    /**
     * Throwing stops upstream collection at the first false. Passing this collector as owner lets
     * the catcher recognise its own abort.
     */
    override suspend fun emit(value: Any?) {
        if (!predicate(downstream, value)) {
            throw AbortFlowException(this)
        }
    }
}
