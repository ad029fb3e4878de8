package okhttp3.internal.cache

/**
 * The observer function ObserverFunctionAdapter casts its ids 13 and 14 to; no code of the tree
 * builds one, and its body is not in the tree: it takes the value and does nothing with it.
 */
class a_2 : (Any?) -> Unit {
    override fun invoke(p1: Any?) {}
}
