package okhttp3

import kotlin.reflect.KType

/**
 * The element-classifier lambda of kotlinx-serialization's parametrized serializer cache (named
 * in this package by the tree; nothing of OkHttp): the class of the first type argument.
 */
class b_2(val types: List<*>, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = (types[0] as KType).classifier
}
