/*
 * Closes a send channel with an optional cause.
 */
package channels

import kotlinx.coroutines.channels.SendChannel

/**
 * Returns close's result, which is false when the channel was already closed.
 */
fun SendChannel<Any?>.closeWith(cause: Throwable?): Boolean = close(cause)
