/*
 * Holds a preacquired DRM session reference's released flag and session, plus the manager's
 * prepare count, playback looper and set of references.
 */
package app.offload

import android.os.Looper
import androidx.media3.common.Format

/** Media3's DefaultDrmSessionManager.PreacquiredSessionReference. */
class SessionReference(@JvmField val manager: Manager, @JvmField val eventDispatcher: Any?) {
    @JvmField var released = false
    @JvmField var session: Any? = null

    abstract class Manager {
        @JvmField var prepareCount = 0
        @JvmField var playbackLooper: Looper? = null
        /**
         * An insertion-ordered set, so each reference appears at most once.
         */
        @JvmField val references = LinkedHashSet<SessionReference>()
        abstract fun acquireSession(looper: Looper, eventDispatcher: Any?, format: Format, shouldReleasePreacquired: Boolean): Any?
    }
}
