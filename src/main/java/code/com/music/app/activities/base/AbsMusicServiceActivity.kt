/*
 * Starts and binds the music service and binds the download service, releasing both bindings in
 * onDestroy. When the music service connects, it registers one receiver for the service's state
 * broadcasts. The receiver goes through DispatchReceiver, and this class forwards each event to a
 * snapshot of its registered listeners. Subclasses override the event methods and call super so
 * that listeners still receive them. The receiver is unregistered on disconnect and on destroy.
 */
package code.com.music.app.activities.base

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.core.content.ContextCompat
import app.downloads.DownloadConnection
import app.playback2.ForwardingServiceConnection
import app.receivers.DispatchReceiver
import code.com.music.app.interfaces.MusicServiceEventListener
import code.com.music.app.service.MusicService
import com.google.common.reflect.b0_2
import us.shandian.giga.service.DownloadManagerService

/**
 * Base of the activities that show playback: binds to [MusicService], receives its broadcasts
 * (through DispatchReceiver kind 4) and passes them on to the registered listeners.
 */
abstract class AbsMusicServiceActivity : AbsBaseActivity(), MusicServiceEventListener, ServiceConnection {

    /**
     * Listeners may be added more than once; each copy is called on every event.
     */
    val musicServiceEventListeners = ArrayList<MusicServiceEventListener>()
    private var serviceConnection: ForwardingServiceConnection? = null
    private var musicStateReceiver: DispatchReceiver? = null
    private var downloadBound = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = Intent(this, MusicService::class.java)
        // Only IllegalStateException is caught; the bind below still runs either way.
        try {
            startService(intent)
        } catch (e: IllegalStateException) {
            // Not allowed in the background; binding still creates the service.
        }
        // The connection is kept so that onDestroy can unbind exactly this object.
        serviceConnection = ForwardingServiceConnection(this).also {
            bindService(intent, it, BIND_AUTO_CREATE)
        }
        // bindService returns whether the bind was made, and only then does onDestroy unbind,
        // because unbinding an unbound connection throws.
        downloadBound = bindService(Intent(this, DownloadManagerService::class.java), DownloadConnection, BIND_AUTO_CREATE)
    }

    /**
     * Bindings and the receiver are released before super.onDestroy, and their fields are nulled
     * or reset so that they are never released twice.
     */
    override fun onDestroy() {
        serviceConnection?.let { unbindService(it) }
        serviceConnection = null
        if (downloadBound) unbindService(DownloadConnection)
        downloadBound = false
        musicStateReceiver?.let { unregisterReceiver(it) }
        musicStateReceiver = null
        super.onDestroy()
    }

    fun addMusicServiceEventListener(listener: MusicServiceEventListener?) {
        // A null listener is ignored.
        if (listener != null) musicServiceEventListeners.add(listener)
    }

    fun removeMusicServiceEventListener(listener: MusicServiceEventListener?) {
        // This removes only the first matching entry, so a listener added twice stays registered
        // once.
        musicServiceEventListeners.remove(listener)
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        // This guard keeps a reconnect from registering a second receiver; after a disconnect, the
        // field is null and a fresh receiver is registered.
        if (musicStateReceiver == null) {
            val filter = IntentFilter().apply {
                addAction(MusicService.PLAY_STATE_CHANGED)
                addAction(MusicService.SHUFFLE_MODE_CHANGED)
                addAction(MusicService.REPEAT_MODE_CHANGED)
                addAction(MusicService.META_CHANGED)
                addAction(MusicService.QUEUE_CHANGED)
                addAction(MusicService.MEDIA_STORE_CHANGED)
                addAction(MusicService.FAVORITE_STATE_CHANGED)
            }
            musicStateReceiver = DispatchReceiver(this).also {
                // RECEIVER_NOT_EXPORTED accepts only broadcasts sent from within this app.
                ContextCompat.registerReceiver(this, it, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            }
        }
        // Forwards to the no-argument callback, which subclasses override and which notifies the
        // listeners.
        onServiceConnected()
    }

    override fun onServiceDisconnected(name: ComponentName) {
        // The receiver is dropped while the service is gone and comes back on the next connect.
        musicStateReceiver?.let { unregisterReceiver(it) }
        musicStateReceiver = null
        onServiceDisconnected()
    }

    override fun onServiceConnected() {
        // Iterating a copy lets a listener add or remove listeners during dispatch without a
        // ConcurrentModificationException; those changes take effect from the next event.
        for (listener in ArrayList(musicServiceEventListeners)) listener.onServiceConnected()
    }

    override fun onServiceDisconnected() {
        for (listener in ArrayList(musicServiceEventListeners)) listener.onServiceDisconnected()
    }

    override fun onPlayingMetaChanged() {
        for (listener in ArrayList(musicServiceEventListeners)) listener.onPlayingMetaChanged()
    }

    override fun onQueueChanged() {
        for (listener in ArrayList(musicServiceEventListeners)) listener.onQueueChanged()
    }

    override fun onPlayStateChanged() {
        for (listener in ArrayList(musicServiceEventListeners)) listener.onPlayStateChanged()
    }

    override fun onMediaStoreChanged() {
        for (listener in ArrayList(musicServiceEventListeners)) listener.onMediaStoreChanged()
    }

    override fun onRepeatModeChanged() {
        for (listener in ArrayList(musicServiceEventListeners)) listener.onRepeatModeChanged()
    }

    override fun onShuffleModeChanged() {
        for (listener in ArrayList(musicServiceEventListeners)) listener.onShuffleModeChanged()
    }

    override fun onFavoriteStateChanged() {
        for (listener in ArrayList(musicServiceEventListeners)) listener.onFavoriteStateChanged()
    }

    companion object {
        /** The download service's holder (download manager, folder, task list) while it is bound. */
        @JvmStatic
        var downloadHolder: b0_2? = null

        @JvmStatic
        var downloadBinder: DownloadManagerService.DMBinder? = null

        /** Downloads a resolved track: [url] the link, [extra] what followed "###" in it. */
        @JvmStatic
        fun download(url: String?, name: String?, trackId: String?, source: String?, extra: String?) {
            // The call passes the arguments through unchanged, so null values reach AppUtils as
            // they are.
            app.util4.AppUtils.startDownloadTask(url, name, trackId, source, extra)
        }
    }
}
