package ei

import kotlin.random.Random

/** Kotlin's internal AbstractPlatformRandom: a Random over a java.util.Random (h = nextLong(from, until), i = impl). */
abstract class a_2 : Random() {
    abstract fun h(from: Long, until: Long): Long

    abstract fun i(): java.util.Random

    override fun nextBits(bitCount: Int): Int = i().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextLong(from: Long, until: Long): Long = h(from, until)
}
