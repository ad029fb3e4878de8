/*
 * Carries one update request: its transform, the read state, the caller's context and a deferred
 * to complete.
 */
package app.datastore.flow

import kotlin.coroutines.CoroutineContext

class UpdateMessage(
    val transform: Function2<*, *, *>,
    val channel: kotlinx.coroutines.CompletableDeferred<*>,
    val state: ReadState,
    val callerContext: CoroutineContext
)
