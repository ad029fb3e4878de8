package app.coroutines.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** A slot of [AbstractSharedFlow] (kotlinx-coroutines' internal AbstractSharedFlowSlot). */
abstract class AbstractSharedFlowSlot<F> {
    abstract fun tryAllocate(flow: Any?): Boolean

    abstract fun freeLocked(flow: Any?): Array<Continuation<Unit>?>
}

/** Continuation that resumes [uCont] but reports [context] (kotlinx-coroutines' internal StackFrameContinuation). */
class StackFrameContinuation(private val uCont: Continuation<Any?>, override val context: CoroutineContext) : Continuation<Any?> {
    override fun resumeWith(result: Result<Any?>) = uCont.resumeWith(result)
}
