/*
 * Nesting that links a component listener to its player, and the player to its analytics collector
 * and queue tracker, through which events are timed and sent.
 */
package app.playback

/** ExoPlayerImpl's component listener and the player behind it. */
class ImplBox(@JvmField val listener: Listener) {
    class Listener(@JvmField val player: Player)

    class Player(@JvmField val analyticsCollector: AnalyticsCollector, @JvmField val listeners: Any?) {
        /**
         * Must be assigned before it is first read, or Kotlin throws
         * UninitializedPropertyAccessException.
         */
        lateinit var messageQueue: helpers.BackgroundStateHandler
    }

    abstract class AnalyticsCollector {
        @JvmField var queueTracker = QueueTracker()
        abstract fun generateEventTime(period: Any?): Any?
        abstract fun sendEvent(eventTime: Any?, eventFlag: Int, event: Any?)
    }

    class QueueTracker {
        @JvmField var readingPeriod: Any? = null
    }
}
