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
