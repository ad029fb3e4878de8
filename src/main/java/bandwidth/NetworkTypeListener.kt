/*
 * Holds a bandwidth meter's mutable state for a network-type listener to reset: transfer counters,
 * the current bitrate estimate, the network type and country code, and a sliding-percentile sample
 * store. Subclasses of Meter supply the initial estimate for a network type and receive each
 * bandwidth sample.
 */
package bandwidth

import android.content.Context

/** Media3's DefaultBandwidthMeter network-type listener and the meter state it resets. */
class NetworkTypeListener(@JvmField val meter: Meter) {
    abstract class Meter(@JvmField val context: Context?, @JvmField val resetOnNetworkTypeChange: Boolean) {
        @JvmField var networkType = 0
        @JvmField var countryCode: String? = null
        @JvmField var bitrateEstimate = 0L
        @JvmField var streamCount = 0
        @JvmField var sampleStartTimeMs = 0L
        @JvmField var sampleBytesTransferred = 0L
        @JvmField var totalBytesTransferred = 0L
        @JvmField var totalElapsedTimeMs = 0L
        /**
         * Created with the meter, so each meter owns its own sample store.
         */
        @JvmField val slidingPercentile = SlidingPercentile()

        abstract fun getInitialBitrateEstimate(networkType: Int): Long

        abstract fun notifyBandwidthSample(elapsedMs: Int, bytesTransferred: Long, bitrateEstimate: Long)
    }

    /** Media3's SlidingPercentile: the weighted samples of the bitrate estimate. */
    class SlidingPercentile {
        @JvmField val samples = ArrayList<Any>()
        @JvmField var sortOrder = -1
        @JvmField var nextIndex = 0
        @JvmField var totalWeight = 0
    }
}
