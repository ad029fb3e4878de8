@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.slidingpanelayout.widget

import functions.FlowPredicate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Collector of two flow operators: takeWhile (passes values while the predicate holds, then aborts
 * with itself as the owner) and, for kind 3, map (passes each value through the function).
 */
class b_2(private val kind: Int, private val downstream: FlowCollector<Any?>, private val function: Any?) : FlowCollector<Any?> {
    constructor(predicate: FlowPredicate, downstream: FlowCollector<Any?>) : this(7, downstream, predicate)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (kind == 3) {
            downstream.emit((function as (Any?) -> Any?).invoke(value))
            return
        }
        if (!(function as FlowPredicate).invoke(value)) throw AbortFlowException(this)
        downstream.emit(value)
    }
}
