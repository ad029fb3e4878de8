/*
 * Small text helpers: a radix range check, and quoting of a name after a prefix.
 */
package text

import android.content.Context

object StringNormalizer {
    @JvmField
    var appContext: Context? = null

    @JvmStatic
    fun checkRadix(radix: Int): Int {
        // Accepts 2 through 36; anything else throws IllegalArgumentException.
        require(radix in Character.MIN_RADIX..Character.MAX_RADIX) { "radix $radix was not in valid range" }
        return radix
    }
}

object NameEscaper {
    /** [prefix] then [name] in [quote]s, e.g. ".`name`". */
    @JvmStatic
    fun escapeName(quote: Char, prefix: String, name: String): String = "$prefix$quote$name$quote"
}
