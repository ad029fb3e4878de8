/*
 * Declares the continuation operations a task runner calls, and wraps kotlinx's internal exception
 * reporting so that callers need no opt-in.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

/** kotlinx's CancellableContinuationImpl (the members TaskRunnable uses). */
interface TaskContinuation<T> {
    fun resumeWith(result: Result<T>)
    fun cancel(cause: Throwable?): Boolean
    fun resumeUndispatched(dispatcher: CoroutineDispatcher)
}

object CoroutineExceptions {
    /**
     * Passes the exception to the context's CoroutineExceptionHandler, or to global handling when
     * the context has none.
     */
    @JvmStatic
    @OptIn(InternalCoroutinesApi::class)
    fun handle(context: CoroutineContext, exception: Throwable) = handleCoroutineException(context, exception)
}
