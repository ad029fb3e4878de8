package misc

import analytics.Analytics

object Helpers {
    @JvmStatic
    fun logException(e: Throwable) = Analytics.logException(e)

    /** The cut allowed for a corner once its side is scaled. */
    @JvmStatic
    fun scaledCut(expectedCut: Float, roundCut: Float, cutRatio: Float, scaledRoundCut: Float): Float =
        scaledRoundCut + (expectedCut - roundCut) * cutRatio
}
