/*
 * Shared UTF-8 separator constants, a root resource path, and hex-digit and buffer-to-path
 * conversions.
 */
package app.filesystem.support

import app.filesystem.Path
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8

@JvmField val SLASH = "/".encodeUtf8()
@JvmField val BACKSLASH = "\\".encodeUtf8()

object ResourceFiles {
    @JvmField val ROOT = Path(SLASH)
}

/**
 * Case-insensitive: 'b' and 'B' both give 11; anything outside 0-9, a-f and A-F throws.
 */
fun decodeHexDigit(c: Char): Int = when (c) {
    in '0'..'9' -> c - '0'
    in 'a'..'f' -> c - 'a' + 10
    in 'A'..'F' -> c - 'A' + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $c")
}

/** The buffer's text as a path; [normalize] is not applied here. */
fun Buffer.toPath(normalize: Boolean): Path = Path(readByteString())
