/*
 * Stand-in for NewPipe's giga downloader (us.shandian.giga), which no registry serves: the thread
 * that downloads a mission's URL into its folder, reporting progress, the end or an error to the
 * mission's listeners.
 */
package us.shandian.giga.get

import android.content.Context
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the mission's whole URL in one request on this one thread, picks the file name itself,
 * and reports progress, the end or an error to the mission's listeners. In this stub that is all
 * one class does, unlike NewPipe's giga downloader, which splits a mission into blocks that
 * several DownloadRunnable workers fetch with HTTP range requests.
 */
class DownloadRunnable(private val context: Context, private val mission: DownloadMission) : Thread() {

    override fun run() {
        try {
            val connection = URL(mission.url).openConnection() as HttpURLConnection
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            if (connection.responseCode !in 200..299) throw IOException("HTTP " + connection.responseCode)
            val folder = File(mission.location!!)
            folder.mkdirs()
            mission.name = uniqueName(folder, withExtension(mission.name!!, connection.contentType, mission.url!!))
            mission.length = connection.contentLengthLong
            if (mission.length > 0 && folder.usableSpace < mission.length) {
                fail(DownloadMission.ERROR_NO_SPACE)
                return
            }
            connection.inputStream.use { input ->
                mission.file.outputStream().use { output ->
                    val buffer = ByteArray(64 * 1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        mission.done += read
                        mission.notifyListeners { it.onProgressUpdate(mission, mission.done, mission.length) }
                    }
                }
            }
            mission.finished = true
            mission.notifyListeners { it.onFinish(mission) }
        } catch (e: IOException) {
            e.printStackTrace()
            mission.file.takeIf { mission.name != null && !mission.finished }?.delete()
            fail(if (e.message?.contains("ENOSPC") == true) DownloadMission.ERROR_NO_SPACE else DownloadMission.ERROR_UNKNOWN)
        }
    }

    private fun fail(code: Int) {
        mission.errCode = code
        mission.notifyListeners { it.onError(mission, code) }
    }

    companion object {
        /** Adds the extension the answer's type (else the URL) gives when [name] has none. */
        @JvmStatic
        fun withExtension(name: String, contentType: String?, url: String): String {
            if (name.substringAfterLast('/').contains('.')) return name
            val type = contentType?.substringBefore(';')?.trim()?.lowercase()
            val ext = when (type) {
                "audio/mpeg", "audio/mp3" -> "mp3"
                "audio/mp4", "audio/m4a", "audio/x-m4a" -> "m4a"
                "audio/webm" -> "webm"
                "audio/ogg" -> "ogg"
                "audio/flac" -> "flac"
                "audio/wav", "audio/x-wav" -> "wav"
                else -> URL(url).path.substringAfterLast('/').substringAfterLast('.', "mp3").ifEmpty { "mp3" }
            }
            return "$name.$ext"
        }

        /** "a.mp3", or "a (1).mp3", "a (2).mp3"... when that file exists already. */
        @JvmStatic
        fun uniqueName(folder: File, name: String): String {
            if (!File(folder, name).exists()) return name
            val base = name.substringBeforeLast('.')
            val ext = name.substringAfterLast('.', "")
            var n = 1
            while (File(folder, "$base ($n).$ext").exists()) n++
            return "$base ($n).$ext"
        }
    }
}
