package extractor

import androidx.media3.common.Format
import util.ParsableByteArray

/** Receives the format and the samples of one track. */
interface TrackOutput {
    fun format(format: Format)
    fun sampleData(length: Int, data: ParsableByteArray)
    fun sampleMetadata(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: Any?)
}

/** Gives an extractor one output per track. */
interface ExtractorOutput {
    fun track(id: Int, type: Int): TrackOutput
}

/** The input an extractor reads from. */
interface InputSource

/** Maps times to stream positions. */
interface SeekMapping {
    fun isSeekable(): Boolean
    fun getDurationUs(): Long
}

/** A stream that can't seek: position 0 for every time. */
class UnseekableMapping(private val durationUs: Long) : SeekMapping {
    override fun isSeekable(): Boolean = false
    override fun getDurationUs(): Long = durationUs
}
