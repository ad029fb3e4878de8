package keys

import java.security.MessageDigest

/** Adds a value to a cache-key digest. */
interface KeyUpdater {
    fun update(keyBytes: ByteArray?, value: Any?, messageDigest: MessageDigest?)
}
