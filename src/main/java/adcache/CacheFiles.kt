package adcache

import java.io.File

/** Where the ad SDK keeps a cached video ([getCachedFile]) and one being downloaded ([getPendingFile]). */
object CacheFiles {
    @JvmStatic
    fun getCachedFile(folder: String, key: String): File = File(folder, key)

    @JvmStatic
    fun getPendingFile(folder: String, key: String): File = File(folder, "$key.temp")
}
