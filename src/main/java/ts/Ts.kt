package ts

import extractor.ExtractorOutput
import util.ParsableByteArray
import util.TimestampAdjuster

/** Reads the payload of one transport-stream section. */
interface SectionPayloadReader {
    fun init(timestampAdjuster: TimestampAdjuster, output: ExtractorOutput, idGenerator: TrackIdGenerator)
    fun consume(data: ParsableByteArray)
}

/** Hands out track ids as "prefix/first id" plus a step. */
class TrackIdGenerator(private val firstTrackId: Int, private val trackIdIncrement: Int) {
    @JvmField
    var trackId = Int.MIN_VALUE

    fun generateNewId() {
        trackId = if (trackId == Int.MIN_VALUE) firstTrackId else trackId + trackIdIncrement
    }

    fun checkInitialized() {
        check(trackId != Int.MIN_VALUE) { "generateNewId() must be called before retrieving ids." }
    }
}
