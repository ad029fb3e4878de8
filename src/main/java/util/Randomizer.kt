package util

import java.util.Random
import kotlin.math.abs

/** Random helpers of the snowfall effect (android-snowfall's internal Randomizer). */
internal class Randomizer {
    val random: Random by lazy { Random() }

    /** A value in min..max (max excluded unless [inclusive]), spread around min by a half-normal law. */
    fun randomInt(min: Int, max: Int, inclusive: Boolean): Int {
        val range = if (inclusive) max - min + 1 else max - min
        var g: Double
        do { g = random.nextGaussian() / 2 } while (g <= -1 || g >= 1)
        return min + (abs(g) * range).toInt()
    }
}
