/*
 * Changes values before passing them on to a downstream collector. The tag chooses between
 * unwrapping ReadState values and dropping nulls.
 */
package app.datastore.flow

import kotlinx.coroutines.flow.FlowCollector

// Tag 0 unwraps read states into their values, any other tag drops null values
class TransformCollector(
    val downstream: FlowCollector<Any?>,
    val tag: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (tag) {
            0 -> {
                // A value that is not a ReadState throws ClassCastException. A ReadExceptionState
                // rethrows its stored exception to the collector, and final or unread states are
                // treated as impossible here.
                when (val p = value as ReadState) {
                    is ReadValue -> { downstream.emit(p.value) }
                    is ReadExceptionState -> throw p.readException
                    is FinalExceptionState, is UnreadState -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                if (value != null) {
                    downstream.emit(value)
                }
            }
        }
    }
}
