package flows

/** The untyped flows and collectors that the flow operators of this tree pass around. */
typealias ValueCollector = kotlinx.coroutines.flow.FlowCollector<Any?>
typealias ValueFlow = kotlinx.coroutines.flow.Flow<Any?>
typealias SourceFlow = kotlinx.coroutines.flow.Flow<Any?>

/** A flow whose collect the holder implements itself. */
interface CollectableFlow {
    suspend fun collect(collector: flow.FlowCollector)
}

/** The flow upstream of take(n). */
class LimitedFlow(@JvmField val upstream: ValueFlow)
