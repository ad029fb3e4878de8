package durations

/** kotlin.time.Duration arithmetic on its raw Long form (value shl 1, low bit = millis unit). */
object RawDuration {
    @JvmStatic
    fun plus(a: Long, b: Long): Long {
        val unitA = a.toInt() and 1
        val unitB = b.toInt() and 1
        if (unitA == unitB) return ((a shr 1) + (b shr 1) shl 1) or unitA.toLong()
        val nanosA = if (unitA == 0) a shr 1 else (a shr 1) * 1_000_000
        val nanosB = if (unitB == 0) b shr 1 else (b shr 1) * 1_000_000
        return (nanosA + nanosB) shl 1
    }

    @JvmStatic
    fun negate(d: Long): Long = (-(d shr 1) shl 1) or (d and 1)
}
