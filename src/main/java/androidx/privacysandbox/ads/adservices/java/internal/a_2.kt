/*
 * Bridges a Deferred to a callback future. attachCompleter registers a completion handler that
 * sets the value, cancels, or fails the completer, and returns a label for the future.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.b_2
import app.futures.FutureResolver
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

/** asListenableFuture's resolver: completes the future when the deferred value completes. */
class a_2(private val value: Deferred<Any?>) : FutureResolver {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun attachCompleter(completer: b_2): Any? {
        value.invokeOnCompletion { cause ->
            when (cause) {
                // A null cause means the deferred finished normally, so getCompleted returns its
                // value without throwing.
                null -> completer.set(value.getCompleted())
                is java.util.concurrent.CancellationException -> completer.setCancelled()
                else -> completer.setException(cause)
            }
        }
        return "Deferred.asListenableFuture"
    }
}
