package app.coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/** The state the thread-context fold fills: the elements met and the values they gave back. */
class ArrayBuilder(val key: CoroutineContext.Key<CoroutineContext.Element>, n: Int) {
    @JvmField
    val values = arrayOfNulls<Any?>(n)

    @JvmField
    val elements = arrayOfNulls<ThreadContextElement<*>>(n)

    @JvmField
    var size = 0
}
