/*
 * Turns an ExecutorService into a coroutine dispatcher by delegating to kotlinx's own executor
 * wrapper.
 */
package app.coroutines

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Runnable
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.ExecutorService
import kotlin.coroutines.CoroutineContext

/** A coroutine dispatcher running on [executor]. */
class ExecutorDispatcher(override val executor: ExecutorService) : ExecutorCoroutineDispatcher() {
    private val dispatcher = executor.asCoroutineDispatcher()
    override fun dispatch(context: CoroutineContext, block: Runnable) = dispatcher.dispatch(context, block)
    /**
     * Closing shuts down the executor, so code still using that executor stops receiving work.
     */
    override fun close() = dispatcher.close()
}
