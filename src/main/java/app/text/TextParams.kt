package app.text

import android.text.PrecomputedText
import android.text.TextDirectionHeuristic
import android.text.TextPaint

/** PrecomputedTextCompat.Params. */
class TextParams(
    @JvmField val paint: TextPaint,
    @JvmField val heuristic: TextDirectionHeuristic,
    @JvmField val breakStrategy: Int,
    @JvmField val hyphenationFrequency: Int
) {
    @JvmField var wrapped: PrecomputedText.Params? = null

    constructor(params: PrecomputedText.Params) :
        this(params.textPaint, params.textDirection, params.breakStrategy, params.hyphenationFrequency) {
        wrapped = params
    }
}

object HexDigits {
    /** For each byte, its two lower-case hex characters: high one in bits 8-15, low one in 0-7. */
    @JvmField
    val byteToHexChars = IntArray(256) { ("%02x".format(it)[0].code shl 8) or "%02x".format(it)[1].code }
}
