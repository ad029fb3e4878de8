/*
 * Path bytes with drive-letter lookup and child joining, plus a bounds check for byte ranges.
 */
package app.filesystem

import okio.ByteString

/** okio's Path: its bytes and, on Windows, the volume letter. */
class Path(@JvmField val bytes: ByteString) {
    /**
     * "C:/x" gives 'C' because its second byte is a colon; "/x" gives null.
     */
    val volumeLetter: Char?
        get() = if (bytes.size >= 2 && bytes[1] == ':'.code.toByte()) bytes[0].toInt().toChar() else null

    /**
     * Trailing slashes are trimmed first, so "a/" plus "b" gives "a/b" and the root "/" gives
     * "/b".
     */
    fun resolve(child: String): Path =
        Path(ByteString.run { (bytes.utf8().trimEnd('/') + "/" + child).encodeUtf8() })

    override fun toString() = bytes.utf8()
}

fun checkOffsetAndCount(size: Int, offset: Int, byteCount: Int) {
    // The OR of two ints is negative when either is; size 4, offset 2, count 3 throws because 4 -
    // 2 < 3.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}
