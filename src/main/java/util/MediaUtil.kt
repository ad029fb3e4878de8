package util

import android.os.Build

object MediaUtil {
    @JvmField
    val DEVICE_INFO: String = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT
}

/** Bytes read from a stream, with a read position. */
class ParsableByteArray(@JvmField var data: ByteArray = ByteArray(0), @JvmField var limit: Int = data.size) {
    @JvmField
    var position = 0

    fun bytesLeft(): Int = limit - position
}

/** Turns stream timestamps into playback timestamps by adding an offset. */
class TimestampAdjuster(private val firstSampleTimestampUs: Long) {
    @JvmField
    var lastUnadjustedTimestampUs = -9223372036854775807L
    @JvmField
    var timestampOffsetUs = -9223372036854775807L

    fun getFirstSampleTimestampUs(): Long = firstSampleTimestampUs
}
