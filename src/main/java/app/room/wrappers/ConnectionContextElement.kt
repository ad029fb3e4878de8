/*
 * Carries a Transactor in a coroutine context under a key the caller chooses, so code running in
 * that context can look it up.
 */
package app.room.wrappers

import androidx.room.Transactor
import kotlin.coroutines.CoroutineContext

internal class ConnectionContextElement(
    override val key: CoroutineContext.Key<*>,
    val connectionWrapper: Transactor
) : CoroutineContext.Element
