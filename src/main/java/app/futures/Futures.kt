package app.futures

import androidx.concurrent.futures.AbstractResolvableFuture
import androidx.concurrent.futures.b_2
import com.google.common.util.concurrent.ListenableFuture

/** CallbackToFutureAdapter.SafeFuture: a future completed through its completer. */
class CallbackFuture(@JvmField val completer: b_2) : ListenableFuture<Any?> by Delegate() {
    @JvmField val delegate = Delegate()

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
