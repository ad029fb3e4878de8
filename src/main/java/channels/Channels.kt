package channels

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel

/** The producer side of a callbackFlow. */
typealias ProducerChannel = ProducerScope<Any?>
typealias ChannelCore = SendChannel<Any?>

fun ChannelCore.closeWith(cause: Throwable?): Boolean = close(cause)
