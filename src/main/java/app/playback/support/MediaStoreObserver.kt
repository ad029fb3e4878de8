/*
 * Debounces media store change notifications: each change restarts a 500 ms delay on the handler,
 * and the service is notified only when that delay expires.
 */
package app.playback.support

import android.database.ContentObserver
import android.os.Handler
import code.com.music.app.service.MusicService

class MediaStoreObserver(private val service: MusicService, private val mHandler: Handler) :
    ContentObserver(mHandler), Runnable {

    override fun onChange(selfChange: Boolean) {

        // Removing the pending run first means a burst of changes, for example five within 200 ms,
        // yields one notification 500 ms after the last.
        mHandler.removeCallbacks(this)

        mHandler.postDelayed(this, 500)
    }

    override fun run() {

        service.notifyChange("code.com.music.app.mediastorechanged")
    }
}
