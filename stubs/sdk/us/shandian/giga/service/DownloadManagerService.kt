/*
 * Stand-in for NewPipe's giga DownloadManagerService (us.shandian.giga), which no registry serves:
 * the bound service that listens to the download missions, keeps itself started while they run,
 * makes the finished file known to the media store and tells the app ("UPDATE DOWNLOAD FILE").
 */
package us.shandian.giga.service

import android.app.Service
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.mbridge.msdk.config.component.common.network.connect.socket.d_2
import downloads.DownloadNotifier
import storage.StorageMonitor
import us.shandian.giga.get.DownloadMission

class DownloadManagerService : Service(), DownloadMission.MissionListener {

    class DMBinder(@JvmField val service: DownloadManagerService) : Binder()

    private val binder = DMBinder(this)
    private val handler = Handler(Looper.getMainLooper())
    private val running = HashSet<DownloadMission>()

    override fun onBind(intent: Intent): IBinder = binder

    /** A mission was added: stay started (not only bound) until the missions end. */
    fun b() {
        startService(Intent(this, DownloadManagerService::class.java))
    }

    /** Missions changed: stop once none runs. */
    fun c() {
        if (running.isEmpty()) stopSelf()
    }

    override fun onProgressUpdate(mission: DownloadMission, done: Long, total: Long) {
        running.add(mission)
    }

    override fun onFinish(mission: DownloadMission) {
        running.remove(mission)
        MediaScannerConnection.scanFile(this, arrayOf(mission.file.absolutePath), null, null)
        handler.post(d_2(DownloadNotifier(this), 16))
        handler.post(d_2(this, 15))
    }

    override fun onError(mission: DownloadMission, errCode: Int) {
        running.remove(mission)
        if (errCode == DownloadMission.ERROR_NO_SPACE) handler.post(d_2(StorageMonitor(this), 14))
        handler.post(d_2(this, 15))
    }
}
