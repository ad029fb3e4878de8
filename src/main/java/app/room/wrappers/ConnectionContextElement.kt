package app.room.wrappers

import androidx.room.coroutines.e_2
import kotlin.coroutines.CoroutineContext

/**
 * Carries a connection wrapper inside a coroutine context, stored under the given key.
 */
internal class ConnectionContextElement(
    override val key: CoroutineContext.Key<*>,
    val connectionWrapper: e_2
) : CoroutineContext.Element
