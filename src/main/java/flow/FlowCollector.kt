/*
 * Names the coroutines FlowCollector of nullable values for shorter use.
 */
package flow

typealias FlowCollector = kotlinx.coroutines.flow.FlowCollector<Any?>
