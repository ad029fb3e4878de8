/*
 * Makes a coroutine context element whose key is fixed at construction, handing fold, get,
 * minusKey and plus to the matching AppUtils helper, so subclasses only supply the key.
 */
package app.coroutines.context

import app.util.AppUtils
import kotlin.coroutines.CoroutineContext

abstract class AbstractCoroutineElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element {
    /**
     * The operation is cast to an untyped form for the helper, and the result is cast back to R
     * unchecked.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = AppUtils.foldContext(this, initial, operation as (Any?, CoroutineContext.Element) -> Any?) as R

    override fun <E:CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = AppUtils.getElement(this, key) as E?

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = AppUtils.minusKey(this, key)

    override fun plus(context: CoroutineContext): CoroutineContext = AppUtils.addElement(this, context)
}
