package app.coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/** Installs the thread-local values of the context's ThreadContextElements; returns what restoring needs. */
@Suppress("UNCHECKED_CAST")
fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? =
    context.fold(ArrayList<Pair<ThreadContextElement<Any?>, Any?>>()) { acc, e ->
        if (e is ThreadContextElement<*>) (e as ThreadContextElement<Any?>).let { acc.add(it to it.updateThreadContext(context)) }
        acc
    }

/** Puts back the thread-local values saved by [updateThreadContext], last first. */
@Suppress("UNCHECKED_CAST")
fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    for ((e, old) in (oldState as List<Pair<ThreadContextElement<Any?>, Any?>>).asReversed()) e.restoreThreadContext(context, old)
}
