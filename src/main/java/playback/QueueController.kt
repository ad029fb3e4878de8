package playback

import androidx.media3.common.Player
import tracking.QueueTracker

/** Media3's MediaPeriodQueue as its queue-update task sees it: the analytics collector's tracker and player. */
class QueueController(@JvmField val monitor: Monitor) {
    class Monitor(@JvmField val tracker: QueueTracker, @JvmField var host: Player?)
}
