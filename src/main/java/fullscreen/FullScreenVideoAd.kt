package fullscreen

import cache.AdCacheInfo

/** A loaded full-screen video ad with its cache data. */
class FullScreenVideoAd(@JvmField val adInfo: AdCacheInfo?) {
    companion object {
        /** The full-screen ads that are loaded now, by slot. */
        @JvmField
        val instances: MutableMap<String, FullScreenVideoAd?> = HashMap()
    }
}
