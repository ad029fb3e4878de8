package androidx.lifecycle

/** ServiceLifecycleDispatcher's runnable: hands one event to the registry once. */
class x0_2(private val registry: LifecycleRegistry, private val event: Lifecycle.Event?) : Runnable {
    private var done = false

    override fun run() {
        if (!done && event != null) {
            registry.handleLifecycleEvent(event)
            done = true
        }
    }
}
