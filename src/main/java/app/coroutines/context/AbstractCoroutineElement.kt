package app.coroutines.context

import app.util.AppUtils

/**
 * Subclasses supply only the key; every context operation goes to AppUtils helpers.
 */
abstract class AbstractCoroutineElement(override val key: CoroutineContextKey<*>) : CoroutineContextElement {
    override fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R = AppUtils.foldContext(this, initial, operation)

    override fun <E:CoroutineContextElement> get(key: CoroutineContextKey<E>): E? = AppUtils.getElement(this, key)

    override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext = AppUtils.minusKey(this, key)

    override fun plus(context: CoroutineContext): CoroutineContext = AppUtils.plusContext(this, context)
}
