/*
 * Row holder for the playing queue, bound to PlayingQueueAdapter. A tap toggles selection while
 * the adapter is selecting and otherwise plays the tapped queue index. Drag flags are stored in
 * dragState for the drag library, and the swipe moves itemContainer. Its menu adds a remove action
 * that edits the service's queues, calls reposition and broadcasts a queue change.
 */
package app.adapter.queue

import android.view.MenuItem
import android.view.View
import code.com.music.app.helper.PlaybackHelper
import com.elnotor.v4appprofree.R

class PlayingQueueHolder(val adapter: PlayingQueueAdapter,
    itemView: View) : SongViewHolder(adapter, itemView) {

    private var dragState = 0

    init {
        header?.visibility = View.VISIBLE
    }

    override fun onClick(v: View) {
        if (adapter.isSelecting) {
            adapter.toggleSelection(layoutPosition)
            return
        }
        PlaybackHelper.playSongAt(layoutPosition)
    }

    override fun getDragStateFlags(): Int {
        return dragState
    }

    override fun setDragStateFlags(state: Int) {
        dragState = state
    }

    override fun getSwipeableContainerView(): View {
        return itemContainer!!
    }

    override fun getMenuId(): Int {
        return R.menu.menu_item_playing_queue_song
    }

    override fun onItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_remove_from_playing_queue) {
            val position = layoutPosition
            if (PlaybackHelper.musicService != null && position >= 0
                    && position < PlaybackHelper.playingQueue.size) {
                val service = PlaybackHelper.musicService!!
                // Shuffle mode 0 removes the same index from both queues, matching onMoveItem,
                // which keeps them in step in that mode. Otherwise the removed song is taken out
                // of the original queue by equality, first match only.
                if (service.shuffleMode == 0) {
                    service.playingQueue.removeAt(position)
                    service.originalPlayingQueue.removeAt(position)
                } else {
                    service.originalPlayingQueue.remove(service.playingQueue.removeAt(position))
                }
                service.reposition(position)
                service.notifyChange("code.com.music.app.queuechanged")
            }
            return true
        }
        return super.onItemSelected(item)
    }
}
