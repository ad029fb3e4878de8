package durations

/** kotlin.time.Duration arithmetic on its raw Long form (value shl 1, low bit = millis unit). */
object RawDuration {
    @JvmStatic
    fun plus(a: Long, b: Long): Long {
        val unitA = a.toInt() and 1
        val unitB = b.toInt() and 1
        if (unitA == unitB) return ((a shr 1) + (b shr 1) shl 1) or unitA.toLong()
        val max = Long.MAX_VALUE shr 1
        // An infinite millisecond value stays infinite, whatever is added to it.
        if (unitA == 1 && ((a shr 1) == max || (a shr 1) == -max)) return a
        if (unitB == 1 && ((b shr 1) == max || (b shr 1) == -max)) return b
        val millisA = if (unitA == 0) (a shr 1) / 1_000_000 else a shr 1
        val millisB = if (unitB == 0) (b shr 1) / 1_000_000 else b shr 1
        val nanosRem = (if (unitA == 0) a shr 1 else b shr 1) % 1_000_000
        val millis = millisA + millisB
        if (millis > -max / 1_000_000 && millis < max / 1_000_000) return (millis * 1_000_000 + nanosRem) shl 1
        return (millis.coerceIn(-max, max) shl 1) or 1L
    }

    @JvmStatic
    fun negate(d: Long): Long = (-(d shr 1) shl 1) or (d and 1)
}
