package fontmatch

/** TypefaceCompat's font style matcher. */
class StyleMatcher(@JvmField val kind: Int)
