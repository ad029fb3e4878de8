package kotlinx.coroutines.flow

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The ring buffer of kotlinx-coroutines' internal SharedFlowImpl, with the members the tree
 * calls: m() = head index, h0 = buffer, h() = cleanupTailLocked.
 */
open class g_2 {
    @JvmField var h0: Array<Any?>? = null
    @JvmField var head: Long = 0
    @JvmField var size: Int = 0

    fun m(): Long = head

    /** Drops cleared slots (holding flow.NO_VALUE) from the tail. */
    fun h() {
        val buf = h0 ?: return
        while (size > 0 && buf[((head + size - 1).toInt()) and (buf.size - 1)] === flow.NO_VALUE) size--
    }

    companion object {
        /** Collects [upstream] into [collector] on the caller's [continuation] (take's collect). */
        @JvmStatic
        fun i(upstream: Flow<Any?>, collector: FlowCollector<Any?>, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
            (suspend { upstream.collect(collector) }).startCoroutineUninterceptedOrReturn(continuation)
    }
}
