@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines.flow

import functions.FlowPredicate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Inner collector of two operators, by kind: 0 dropWhile (ref is the "dropping done" flag, extra
 * the predicate), 1 take(1) (ref counts the values, extra marks the abort).
 */
class e_2(private val ref: Any, private val downstream: FlowCollector<Any?>, private val extra: Any?, private val kind: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val matched = ref as Ref.BooleanRef
                if (matched.element) {
                    downstream.emit(value)
                } else if (!(extra as FlowPredicate).invoke(value)) {
                    matched.element = true
                    downstream.emit(value)
                }
            }
            else -> {
                val count = ref as Ref.IntRef
                count.element++
                downstream.emit(value)
                if (count.element >= 1) throw AbortFlowException(extra!!)
            }
        }
    }
}
