package app.downloads

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.misc.AppPreferences
import code.com.music.app.activities.base.AbsMusicServiceActivity
import com.google.common.reflect.b0_2
import us.shandian.giga.service.DownloadManagerService

/**
 * Binds the download service for the activities: while it is bound, startDownloadTask finds it
 * (with the download folder and the task list) in AbsMusicServiceActivity's statics.
 */
object DownloadConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        val binder = service as? DownloadManagerService.DMBinder ?: return
        AbsMusicServiceActivity.downloadBinder = binder
        AbsMusicServiceActivity.downloadHolder = b0_2(binder.service, AppPreferences.getDownloadPath())
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        AbsMusicServiceActivity.downloadBinder = null
        AbsMusicServiceActivity.downloadHolder = null
    }
}
