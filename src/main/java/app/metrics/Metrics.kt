package app.metrics

import android.media.metrics.PlaybackSession

/** Media3's MediaMetricsListener: reports to the platform playback session. */
class MetricsReporter(@JvmField val playbackSession: PlaybackSession)

/** An analytics event delivery, chosen by [kind]. */
class EventAction(@JvmField val kind: Int)
