package fonts

/** A font file parsed into its tables. */
class ParsedFont

/** The style of one font file. */
class FontFileInfo(@JvmField val weight: Int, @JvmField val italic: Boolean)

object ExceptionLogger {
    /** Linear interpolation: (to - from) * ratio + base. */
    @JvmStatic
    fun lerp(to: Float, from: Float, ratio: Float, base: Float): Float = (to - from) * ratio + base
}
