/*
 * Converts between Base64 text and bytes.
 */
package app.codec

import android.util.Base64

class Base64Decoder {
    fun decode(data: String?): ByteArray = Base64.decode(data ?: "", Base64.DEFAULT)
}

class Base64Encoder {
    /**
     * NO_WRAP keeps the output on one line.
     */
    fun encode(data: ByteArray): String = Base64.encodeToString(data, Base64.NO_WRAP)
}
