package app.futures

import androidx.concurrent.futures.AbstractResolvableFuture
import androidx.concurrent.futures.b_2
import com.google.common.util.concurrent.ListenableFuture

/** CallbackToFutureAdapter.SafeFuture: a future completed through its completer. */
class CallbackFuture private constructor(
    @JvmField val completer: b_2,
    @JvmField val delegate: Delegate
) : ListenableFuture<Any?> by delegate {
    constructor(completer: b_2) : this(completer, Delegate())

    class Delegate : AbstractResolvableFuture<Any?>() {
        public override fun set(value: Any?): Boolean = super.set(value)
        public override fun setException(throwable: Throwable): Boolean = super.setException(throwable)
    }
}

/** A settable future (ResolvableFuture). */
class PendingFuture : AbstractResolvableFuture<Any?>()

/** CallbackToFutureAdapter.Resolver: hands the completer to the async work. */
interface FutureResolver {
    fun attachCompleter(completer: b_2): Any?
}
