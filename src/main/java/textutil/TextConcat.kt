/*
 * String joining helpers; withPrefix writes a null value as the text "null".
 */
package textutil

object TextConcat {
    @JvmStatic
    fun concat(first: String, second: String, third: String): String = first + second + third
}

object TextJoin {
    /**
     * Joins all parts with no separator.
     */
    @JvmStatic
    fun concat(vararg parts: String): String = parts.joinToString("")
}

object Strings {
    /** [prefix] followed by [value]. */
    @JvmStatic
    fun withPrefix(value: Any?, prefix: String): String = prefix + value
}
