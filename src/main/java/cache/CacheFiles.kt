package cache

import java.io.File

/** Marks a holder of the ad SDK's video cache folders. */
interface CacheStore

/** The files of one cache folder and how many of them may stay. */
class CacheFileGroup(@JvmField val files: Array<File>?, @JvmField val keep: Int)

/** The cache data of a loaded ad: [bme] its cache folder, [po] its file key. */
open class AdCacheInfo(private val folder: String, private val key: String) {
    fun bme(): String = folder
    fun po(): String = key
}
