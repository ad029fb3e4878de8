package events

/** Makes the empty mutable list an event sink collects into. */
interface EventSink {
    fun createList(): Any
}
