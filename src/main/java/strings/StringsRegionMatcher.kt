/*
 * Suffix test that can ignore case, through Kotlin's String.endsWith.
 */
package strings

object StringsRegionMatcher {
    @JvmStatic
    fun endsWith(text: String, suffix: String, ignoreCase: Boolean): Boolean = text.endsWith(suffix, ignoreCase)
}
