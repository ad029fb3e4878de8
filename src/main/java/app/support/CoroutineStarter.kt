package app.support

import kotlin.coroutines.Continuation

/** Runs a suspend block with the given receiver and completion (stdlib's startCoroutineUninterceptedOrReturn). */
object CoroutineStarter {
    @JvmStatic
    fun startWrapped(block: ((Any?, Continuation<Any?>) -> Any?)?, value: Any?, completion: Continuation<Any?>): Any? =
        block!!.invoke(value, completion)
}
