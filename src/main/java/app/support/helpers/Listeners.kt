package app.support.helpers

/** Media3 ListenerSet.Event: delivers one event to a listener. */
interface ThemeSettings {
    fun invoke(listener: Any?)
}

/** A consumer of one value. */
interface ViewCallback {
    fun accept(value: Any?)
}
