package callers

/** One allowed signing-certificate fingerprint of a media-browser caller. */
data class KnownSignature(val signature: String, val release: Boolean)
