package app.coroutines.limited

import kotlinx.coroutines.CoroutineDispatcher

/** kotlinx's LimitedDispatcher: runs its queue on [dispatcher]. */
abstract class QueuedDispatcher(@JvmField val dispatcher: CoroutineDispatcher) : CoroutineDispatcher() {
    abstract fun nextTask(): Runnable?
}
