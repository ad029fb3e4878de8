package flows

/** A flow whose collect the holder implements itself. */
interface CollectableFlow {
    suspend fun collect(collector: flow.FlowCollector)
}

/** The flow upstream of take(n). */
class LimitedFlow(@JvmField val upstream: kotlinx.coroutines.flow.Flow<Any?>)
