package banner

import cache.AdCacheInfo

/** A loaded banner ad with its cache data. */
class BannerAd(@JvmField val adInfo: AdCacheInfo?)

/** The banner ads that are loaded now, by slot. */
object BannerAdCache {
    @JvmField
    val ads: MutableMap<String, BannerAd?> = HashMap()
}
