package app.datastore.flow

import kotlin.coroutines.CoroutineContext

/**
 * Keeps the transform, read state and caller's context together in one message.
 */
class UpdateMessage(
    val transform: Function2<*, *, *>,
    val channel: mi.r_2<*>,
    val state: ReadState,
    val callerContext: CoroutineContext
)
