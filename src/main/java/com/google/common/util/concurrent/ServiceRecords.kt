package com.google.common.util.concurrent

import java.util.concurrent.Future

/** AbstractExecutionThreadService's delegate service: b is the outer service. */
abstract class f_2(@JvmField val b: Any) {
    abstract fun notifyStarted()
    abstract fun isRunning(): Boolean
    abstract fun notifyFailed(cause: Throwable)
    abstract fun notifyStopped()
}

/** A listener run once its future (e0) is done: Y is the listener call. */
class y2_2(@JvmField val e0: Future<*>, @JvmField val Y: Call) {
    fun interface Call {
        fun execute()
    }
}
