/*
 * Tracks the media periods queued for playback and picks the one the player is in now by matching
 * period uid and ad position.
 */
package tracking

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import com.google.common.collect.ImmutableList

/** Media3's private MediaPeriodQueueTracker of DefaultAnalyticsCollector: the queued media periods. */
abstract class QueueTracker {
    @JvmField var items: ImmutableList<MediaPeriodId> = ImmutableList.of()
    @JvmField var headItem: MediaPeriodId? = null
    @JvmField var selectedItem: MediaPeriodId? = null
    @JvmField var currentItem: MediaPeriodId? = null
    @JvmField val lookupState = Timeline.Period()

    /** Re-maps the tracked periods onto [timeline]. */
    abstract fun update(timeline: Timeline)

    companion object {
        /** The queued period the player is in, or the playing one when the queue is empty. */
        @JvmStatic
        fun findCurrentItem(player: Player, queue: List<MediaPeriodId>, playing: MediaPeriodId?, period: Timeline.Period): MediaPeriodId? {
            val timeline = player.currentTimeline
            val index = player.currentPeriodIndex
            // With an empty timeline the uid is null, so only ids whose periodUid is null can
            // match.
            val uid = if (timeline.isEmpty) null else timeline.getUidOfPeriod(index)
            // Outside ads, the next ad group comes from the position within the period: the player
            // position in microseconds minus the period's offset in its window.
            val nextAdGroup = if (player.isPlayingAd || timeline.isEmpty) C.INDEX_UNSET
                else timeline.getPeriod(index, period).getAdGroupIndexAfterPositionUs(Util.msToUs(player.currentPosition) - period.positionInWindowUs)
            // During an ad, an id matches by ad group and ad index. Otherwise it must be a content
            // id whose next ad group equals the one found above.
            fun matches(id: MediaPeriodId) = id.periodUid == uid && (
                if (player.isPlayingAd) id.adGroupIndex == player.currentAdGroupIndex && id.adIndexInAdGroup == player.currentAdIndexInAdGroup
                else id.adGroupIndex == C.INDEX_UNSET && id.nextAdGroupIndex == nextAdGroup)
            // The first matching queued id wins; the playing id is tried only when the queue is
            // empty.
            return queue.firstOrNull(::matches) ?: playing?.takeIf { queue.isEmpty() && matches(it) }
        }
    }
}
