/*
 * Wraps a suspend lambda as a flow: each collection runs the lambda with the collector as
 * receiver.
 */
package flow

import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

class SuspendLambdaFlow(val suspendLambda: suspend FlowCollector<Any?>.() -> Unit) : AbstractFlow<Any?>() {
    override suspend fun collectSafely(collector: FlowCollector<Any?>) = collector.suspendLambda()
}
