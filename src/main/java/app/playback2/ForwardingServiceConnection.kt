package app.playback2

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.playback.support.PlaybackBinder
import code.com.music.app.helper.PlaybackHelper

/**
 * Wraps the connection so PlaybackHelper.musicService tracks the binding while every callback
 * still reaches the delegate.
 */
class ForwardingServiceConnection(private val delegate: ServiceConnection) : ServiceConnection {
    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        if (service is PlaybackBinder) {
            // Set before delegating so the delegate can already use musicService; other binder
            // types leave it unchanged.
            PlaybackHelper.musicService = service.playbackService
        }
        delegate.onServiceConnected(className, service)
    }

    override fun onServiceDisconnected(className: ComponentName) {
        delegate.onServiceDisconnected(className)
        // Cleared only after the delegate has handled the disconnect.
        PlaybackHelper.musicService = null
    }
}
