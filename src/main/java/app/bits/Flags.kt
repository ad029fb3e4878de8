package app.bits

/** Packs two flags into one value: bit 0 the first, bit 1 the second. */
object Flags {
    @JvmStatic
    fun combine(first: Boolean, second: Boolean): Int = (if (first) 1 else 0) or (if (second) 2 else 0)
}
