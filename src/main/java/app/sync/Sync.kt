package app.sync

import java.util.concurrent.atomic.AtomicReference

/** A task guarded by a monitor check and a lock holder. */
class GuardedTask(@JvmField val monitor: Monitor, @JvmField val holder: Holder) {
    fun interface Monitor {
        fun check()
    }

    abstract class Holder {
        @JvmField val lock = Any()
        abstract fun prepare()
    }
}

/** Crashlytics' pending report: builds the result from the data and settings. */
abstract class ReportState(@JvmField val settings: Any?) {
    @JvmField val pendingResult = AtomicReference<Any?>()
    abstract fun buildResult(data: Any?, settings: Any?, flags: Int): Any?
}
