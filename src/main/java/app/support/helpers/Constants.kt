/*
 * Static forwards to Media3's Util, plus a fixed log tag. Each method returns exactly what its
 * Util call returns.
 */
package app.support.helpers

import androidx.media3.common.util.Util
import java.math.RoundingMode

/** Media3's Util helpers and log tag under the names this tree uses. */
object Constants {
    const val TAG = "ExoPlayerImpl"

    @JvmStatic
    fun trackTypeToString(trackType: Int): String = Util.getTrackTypeString(trackType)

    @JvmStatic
    fun scaleLargeValue(value: Long, multiplier: Long, divisor: Long, roundingMode: RoundingMode): Long =
        Util.scaleLargeValue(value, multiplier, divisor, roundingMode)

    @JvmStatic
    fun constrainValue(value: Long, min: Long, max: Long): Long = Util.constrainValue(value, min, max)

    /**
     * stayInBounds is false, so a value above every element gives array.size, not the last index.
     */
    @JvmStatic
    fun binarySearchCeil(array: LongArray, value: Long, inclusive: Boolean): Int =
        Util.binarySearchCeil(array, value, inclusive, false)
}
