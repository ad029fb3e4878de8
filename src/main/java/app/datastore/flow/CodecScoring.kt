package app.datastore.flow

import android.content.Context
import androidx.media3.common.Format
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

/** MediaCodecUtil.ScoreProvider: scores a decoder for a format. */
interface ProviderListener {
    fun getScore(codec: Any?): Int
}

/** Media3 MediaCodecInfo (the members the scorer uses). */
abstract class CodecInfo(@JvmField val mimeType: String) {
    abstract fun isFormatSupported(context: Context, format: Format, checkProfile: Boolean): Boolean
    abstract fun isAdaptive(format: Format): Boolean
}

object CodecUtil {
    @JvmStatic
    fun getAlternativeMimeType(format: Format): String? = MediaCodecUtil.getAlternativeCodecMimeType(format)
}
