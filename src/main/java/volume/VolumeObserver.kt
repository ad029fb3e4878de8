package volume

import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler

/** Watches the system settings and reports the music volume to [listener]. */
class VolumeObserver(handler: Handler, private val audioManager: AudioManager, private val listener: VolumeListener) :
    ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        listener.onVolumeChanged(
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        )
    }
}
