package app.image.callbacks

import extractor.InputSource
import extractor.SeekMapping

/** Seeks in an Ogg stream (media3 OggSeeker). */
interface StreamSeeker {
    fun read(input: InputSource?): Long
    fun createSeekMap(): SeekMapping
    fun startSeek(timeUs: Long)
}
