package code.com.music.app.service

import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.model.Song
import host.StartApp
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream

/** Real audio files for a run: short silent WAVs, told to Robolectric's MediaPlayer with their length. */
object TestAudio {
    fun songs(dir: File, count: Int, seconds: Int = 30): List<Song> = (1..count).map { i ->
        val file = File(dir, "song$i.wav")
        writeWav(file, seconds)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(seconds * 1000, 0))
        Song(i.toLong(), "Song $i", i, 2024, seconds * 1000L, file.path, 0, 100L + i, "Album $i", 200L + i, "Artist $i", null, null)
    }

    /** The music service as bound screens get it (Robolectric hands it out on bindService). */
    fun boundService(): MusicService = StartApp.bindMusicService().also { PlaybackHelper.musicService = it }

    /** 8 kHz, 8-bit, mono PCM. */
    private fun writeWav(file: File, seconds: Int) {
        val rate = 8000
        val size = rate * seconds
        DataOutputStream(FileOutputStream(file)).use { out ->
            fun le32(v: Int) = out.writeInt(Integer.reverseBytes(v))
            fun le16(v: Int) = out.writeShort(java.lang.Short.reverseBytes(v.toShort()).toInt())
            out.writeBytes("RIFF"); le32(36 + size); out.writeBytes("WAVEfmt ")
            le32(16); le16(1); le16(1); le32(rate); le32(rate); le16(1); le16(8)
            out.writeBytes("data"); le32(size)
            out.write(ByteArray(size) { 0x80.toByte() })
        }
    }
}
