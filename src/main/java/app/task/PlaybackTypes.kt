package app.task

import android.os.Bundle
import android.os.Messenger
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.source.MediaSource

// Media3 / mediarouter internals that DispatchRunnable's library cases run on.

/** ExoPlayerImpl's playback-info bookkeeping. */
abstract class LoaderRegistry {
    @JvmField var pendingOperationAcks = 0
    @JvmField var pendingDiscontinuityReason = 0
    @JvmField var pendingDiscontinuity = false
    @JvmField var maskingWindowIndex = -1
    @JvmField var maskingWindowPositionMs = 0L
    @JvmField val mediaSourceHolders = ArrayList<Any?>()
    @JvmField val period = Timeline.Period()
    abstract var playbackInfo: PlaybackInfo
    abstract fun currentWindowIndex(): Int
    abstract fun updatePlaybackInfo(
        info: PlaybackInfo, timelineChangeReason: Int, positionDiscontinuity: Boolean,
        discontinuityReason: Int, discontinuityPositionUs: Long, oldMaskingWindowIndex: Int
    )
}

/** ExoPlayer's PlaybackInfo (the fields read here). */
class PlaybackInfo(
    @JvmField val timeline: Timeline,
    @JvmField val periodId: MediaSource.MediaPeriodId,
    @JvmField val discontinuityStartPositionUs: Long,
    @JvmField val positionUs: Long
)

/** The concatenated timeline of a playlist. */
abstract class PlaylistTimeline : Timeline() {
    abstract val childTimelines: Array<Timeline>
}

class SourceHolder {
    @JvmField var timeline: Timeline? = null
}

/** The lock an analytics event waits on. */
class PlaybackLock

/** An audio-sink event for the player's listeners. */
class AudioSinkEvent(@JvmField val event: Any?)

object ListenerNotifier {
    @JvmStatic
    fun dispatch(listeners: Any?, event: AudioSinkEvent) {
        (listeners as? Iterable<*>)?.forEach { (it as? (Any?) -> Unit)?.invoke(event.event) }
    }
}

// mediarouter's MediaRouteProviderService.sendMessage is package-private: left out (see README).
internal fun leftOutSendMessage(messenger: Messenger?, what: Int, requestId: Int, arg: Int, obj: Any?, data: Bundle?): Nothing =
    throw UnsupportedOperationException("MediaRouteProviderService.sendMessage is package-private")
