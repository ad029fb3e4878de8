/*
 * Hooks into a Cast session's remote media client, registering for status updates and applying the
 * stored playback speed once at construction. If the session has no remote client, both steps are
 * skipped.
 */
package app.playback.support

import app.misc.AppPreferences
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient

class CastRemoteCallback (castSession: CastSession) :
    RemoteMediaClient.Callback() {

        val remoteClient: RemoteMediaClient? = castSession.remoteMediaClient

    /**
     * Runs after remoteClient is set, since property initializers run in order before this block.
     * A stored speed of 3.0 becomes 2.0, 0.25 becomes 0.5, and a missing key gives 1.0.
     */
    init {

        remoteClient?.registerCallback(this)

        // Stored speed, limited to the range 0.5..2.0
        remoteClient?.setPlaybackRate(
            AppPreferences.preferences.getFloat("playback_speed", 1f).toDouble()
                .coerceIn(0.5, 2.0)
        )
    }

    override fun onStatusUpdated() {

        // Only acts when playerState equals 1.
        if (remoteClient?.playerState == 1) {

            // The idle reason is read but not acted on.
            remoteClient.idleReason
        }
    }
}
