/*
 * Stand-in for NewPipe's giga downloader (us.shandian.giga), which no registry serves: the mission
 * (one download) with the fields and listeners the app uses. DownloadRunnable does the download.
 */
package us.shandian.giga.get

import android.os.Handler
import java.io.File
import java.lang.ref.WeakReference

class DownloadMission {
    var url: String? = null
    /** The file name; DownloadRunnable adds the extension and makes it unique. */
    var name: String? = null
    var location: String? = null
    var timestamp: Long = 0
    var trackId: String? = null
    var source: String? = null
    var extra: String? = null
    var done: Long = 0
    var length: Long = -1
    var finished = false
    var errCode = -1
    val listeners = ArrayList<WeakReference<MissionListener>>()

    val file: File get() = File(location, name!!)

    /** Hears a mission's progress, on the Handler kept for it in [handlers] (else on the download thread). */
    interface MissionListener {
        fun onProgressUpdate(mission: DownloadMission, done: Long, total: Long)
        fun onFinish(mission: DownloadMission)
        fun onError(mission: DownloadMission, errCode: Int)

        companion object {
            @JvmField
            val handlers = HashMap<MissionListener, Handler>()
        }
    }

    /** Runs [call] for every live listener, on its handler when it has one. */
    fun notifyListeners(call: (MissionListener) -> Unit) {
        val live = synchronized(this) { listeners.mapNotNull { it.get() } }
        for (listener in live) {
            val handler = synchronized(MissionListener.handlers) { MissionListener.handlers[listener] }
            if (handler != null) handler.post { call(listener) } else call(listener)
        }
    }

    companion object {
        const val ERROR_UNKNOWN = 233
        const val ERROR_NO_SPACE = 234
    }
}
