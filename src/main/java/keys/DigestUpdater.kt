package keys

import java.security.MessageDigest

/** Adds an option's value to a cache-key digest (Glide's Option.CacheKeyUpdater). */
interface DigestUpdater {
    fun updateDigest(keyBytes: ByteArray, data: Any?, messageDigest: MessageDigest)
}
