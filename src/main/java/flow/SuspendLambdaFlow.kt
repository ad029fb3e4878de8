package flow

import kotlinx.coroutines.flow.a_2

/**
 * Holds a block that is run with a FlowCollector as its receiver.
 */
class SuspendLambdaFlow(val suspendLambda: suspend FlowCollector<Any?>.() -> Unit) : a_2() {
}
