package app.playback2

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.playback.support.PlaybackBinder
import code.com.music.app.helper.PlaybackHelper
import com.google.android.play.core.appupdate.internal.d_2

/**
 * Wraps the connection so PlaybackHelper.boundService tracks the binding while every callback
 * still reaches the delegate.
 */
class ForwardingServiceConnection(private val delegate: d_2) : ServiceConnection {
    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        if (service is PlaybackBinder) {
            // Set before delegating so the delegate can already use boundService; other binder
            // types leave it unchanged.
            PlaybackHelper.boundService = service.playbackService
        }
        delegate.onServiceConnected(className, service)
    }

    override fun onServiceDisconnected(className: ComponentName) {
        delegate.onServiceDisconnected(className)
        // Cleared only after the delegate has handled the disconnect.
        PlaybackHelper.boundService = null
    }
}
