/*
 * Part of the local server that stands in for the app's online music sources (ccMixter,
 * FreeMusicArchive, the Lua-driven source, Deezer, search suggestions): the catalogue
 * it answers from, read from real audio files (tags, length, embedded cover) with jaudiotagger.
 */
package host

import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.images.ArtworkFactory
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.RandomAccessFile
import java.util.logging.Level
import java.util.logging.Logger
import javax.imageio.ImageIO

class Track(
    val id: String,
    val title: String,
    val artist: String,
    val album: String,
    val seconds: Int,
    val file: File,
    val artwork: ByteArray?,
) {
    val extension: String get() = file.extension.lowercase()
    val mime: String
        get() = when (extension) {
            "mp3" -> "audio/mpeg"
            "m4a", "mp4" -> "audio/mp4"
            "ogg" -> "audio/ogg"
            "flac" -> "audio/flac"
            "webm" -> "audio/webm"
            else -> "audio/wav"
        }

    /** True when the query's words all appear in title, artist or album (case ignored). */
    fun matches(query: String): Boolean {
        val text = "$title $artist $album".lowercase()
        return query.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }.all { text.contains(it) }
    }
}

class Catalogue(val tracks: List<Track>) {

    fun search(query: String): List<Track> = tracks.filter { it.matches(query) }

    fun track(id: String): Track? = tracks.firstOrNull { it.id == id }

    fun artists(): List<String> = tracks.map { it.artist }.distinct()

    companion object {
        private val audio = setOf("mp3", "m4a", "mp4", "ogg", "flac", "wav", "webm")

        /** Reads every audio file of [folder] (ids are their positions in name order). */
        @JvmStatic
        fun fromFolder(folder: File): Catalogue {
            Logger.getLogger("org.jaudiotagger").level = Level.OFF
            val files = folder.listFiles { f -> f.isFile && f.extension.lowercase() in audio }!!.sortedBy { it.name }
            return Catalogue(files.mapIndexed { index, file -> read("t${index + 1}", file) })
        }

        private fun read(id: String, file: File): Track {
            val audioFile = AudioFileIO.read(file)
            val tag = audioFile.tag
            fun field(key: FieldKey) = tag?.getFirst(key)?.takeIf { it.isNotBlank() }
            return Track(
                id,
                field(FieldKey.TITLE) ?: file.nameWithoutExtension,
                field(FieldKey.ARTIST) ?: "Unknown artist",
                field(FieldKey.ALBUM) ?: "",
                audioFile.audioHeader.trackLength,
                file,
                tag?.firstArtwork?.binaryData,
            )
        }

        /**
         * Writes a few short tone recordings (16-bit mono WAV, tagged with title, artist, album and
         * a cover) into [folder], for runs that bring no audio files of their own.
         */
        @JvmStatic
        fun writeSamples(folder: File): File {
            Logger.getLogger("org.jaudiotagger").level = Level.OFF
            folder.mkdirs()
            val artists = listOf("Anna Rain", "Blue Harbor", "Cold River")
            val colors = listOf(Color(0xC62828), Color(0x1565C0), Color(0x2E7D32))
            var n = 0
            for ((a, artist) in artists.withIndex()) {
                for (i in 1..4) {
                    n++
                    val file = File(folder, "%02d %s - Song %d.wav".format(n, artist, i))
                    if (!file.exists()) writeSample(file, "$artist Song $i", artist, "$artist Album", colors[a], 220.0 * (1 + n / 6.0))
                }
            }
            return folder
        }

        /** One 1-s tone WAV tagged with [title], [artist], [album] and a cover of [color]. */
        @JvmStatic
        fun writeSample(file: File, title: String, artist: String, album: String, color: Color, frequency: Double = 440.0): File {
            Logger.getLogger("org.jaudiotagger").level = Level.OFF
            writeTone(file, frequency, 1)
            val audioFile = AudioFileIO.read(file)
            val tag = audioFile.tagOrCreateAndSetDefault
            tag.setField(FieldKey.TITLE, title)
            tag.setField(FieldKey.ARTIST, artist)
            tag.setField(FieldKey.ALBUM, album)
            val art = ArtworkFactory.getNew()
            art.binaryData = png(color)
            art.mimeType = "image/png"
            art.pictureType = 3
            tag.setField(art)
            audioFile.commit()
            return file
        }

        /** A solid square PNG, 64 px unless [size] says otherwise. */
        @JvmStatic
        fun png(color: Color, size: Int = 64): ByteArray {
            val image = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
            val g = image.createGraphics()
            g.color = color
            g.fillRect(0, 0, size, size)
            g.dispose()
            return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        }

        private fun writeTone(file: File, frequency: Double, seconds: Int) {
            val rate = 8000
            val samples = rate * seconds
            RandomAccessFile(file, "rw").use { out ->
                fun int(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte()))
                fun short(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte()))
                out.setLength(0)
                out.writeBytes("RIFF"); int(36 + samples * 2); out.writeBytes("WAVE")
                out.writeBytes("fmt "); int(16); short(1); short(1); int(rate); int(rate * 2); short(2); short(16)
                out.writeBytes("data"); int(samples * 2)
                val pcm = ByteArray(samples * 2)
                for (i in 0 until samples) {
                    val v = (Math.sin(2 * Math.PI * frequency * i / rate) * 8000).toInt()
                    pcm[2 * i] = v.toByte(); pcm[2 * i + 1] = (v shr 8).toByte()
                }
                out.write(pcm)
            }
        }
    }
}
