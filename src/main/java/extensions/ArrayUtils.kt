package extensions

/** ByteArray.joinToString with a per-byte formatter; [defaultsMask] marks the defaulted arguments. */
object ArrayUtils {
    @JvmStatic
    fun joinToString(bytes: ByteArray, separator: String, formatter: (Byte) -> CharSequence, defaultsMask: Int): String =
        bytes.joinToString(separator, transform = formatter)
}

object CollectionUtils {
    @JvmStatic
    fun <T> addAll(target: MutableCollection<in T>, elements: Iterable<T>): Boolean = target.addAll(elements)
}
