package analytics

import androidx.media3.common.util.ListenerSet

/** Media3's DefaultAnalyticsCollector: event times, event sending and its listener set. */
abstract class EventDispatcher(@JvmField val listeners: ListenerSet<*>) {
    abstract fun createEventTime(): Any?

    abstract fun sendEvent(eventTime: Any?, eventFlag: Int, event: EventInvocation)
}

/** One analytics listener call, chosen by [kind]. */
class EventInvocation(@JvmField val kind: Int)
