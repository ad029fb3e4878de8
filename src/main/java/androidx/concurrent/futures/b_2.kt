/*
 * Completes a future through its delegate. set, setException and setCancelled all return false
 * while b or its delegate is null, so nothing is recorded before the future is attached.
 */
package androidx.concurrent.futures

import app.futures.CallbackFuture
import app.futures.PendingFuture

/** CallbackToFutureAdapter.Completer: its tag (a), future (b) and cancellation future (c). */
class b_2 {
    @JvmField var a: Any? = null
    @JvmField var b: CallbackFuture? = null
    @JvmField var c: PendingFuture? = null

    fun set(value: Any?): Boolean = b?.delegate?.set(value) ?: false
    fun setException(t: Throwable): Boolean = b?.delegate?.setException(t) ?: false
    fun setCancelled(): Boolean = b?.delegate?.cancel(true) ?: false
}
