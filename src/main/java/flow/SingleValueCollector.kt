@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import symbols.UNSET

/**
 * Stores emitted values in [result]. Modes 0 and 1 keep the first value and abort the flow,
 * any other mode rejects a second value.
 */
class SingleValueCollector(val result: Ref.ObjectRef<Any?>, val mode: Int) : FlowCollector<Any?> {

    /**
     * Modes 0 and 1 both keep the first value and abort right away. Other modes let collection
     * finish and need result to start as UNSET.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                result.element = value
                throw AbortFlowException(this)
            }
            1 -> {
                result.element = value
                throw AbortFlowException(this)
            }

            else -> {
                // A second emission finds result already set and fails.
                if (result.element !== UNSET) throw IllegalArgumentException("Flow has more than one element")
                result.element = value
            }
        }
    }

}
