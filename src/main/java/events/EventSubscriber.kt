package events

import com.google.common.eventbus.EventBus
import java.lang.reflect.Method

/** Guava's package-private EventBus Subscriber: a target's subscriber method on a bus. */
abstract class EventSubscriber(@JvmField val bus: EventBus, @JvmField val target: Any, @JvmField val method: Method) {
    abstract fun invokeSubscriberMethod(event: Any?)
}
