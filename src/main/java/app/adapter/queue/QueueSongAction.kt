package app.adapter.queue

import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionRemoveItem
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.model.Song

/**
 * Swipe action that removes one queue row. position is the adapter index at swipe time, which is
 * also used as the index into adapter.songs.
 */
class QueueSongAction(
    val adapter: PlayingQueueAdapter,
    val position: Int
) : SwipeResultActionRemoveItem() {

    var currentSong: Song? = null

    // Removes the swiped song from the queue, skipping ahead first if it is the one playing
    override fun onPerformAction() {
        // The song is read before playback moves, so the later steps act on the swiped song.
        currentSong = adapter.songs[position]
        if (PlaybackHelper.isPlaying(currentSong!!)) {
            PlaybackHelper.playNextSong()
        }
        val song = currentSong!!
        val service = PlaybackHelper.musicService
        // With no music service nothing is removed, even though a skip may already have happened.
        service?.apply {
            removeSong(song)
            notifyChange("code.com.music.app.queuechanged")
        }
    }
}
