/*
 * Shows the playback service's queue as a list whose rows can be dragged to reorder them and
 * swiped to remove songs. Each row's view type comes from comparing its position with
 * currentPosition, and bindHolder uses that type to dim earlier songs and give the current one an
 * indicator and visualizer. A drag ends in onMoveItem, which reorders the service's queues, moves
 * service.position with the playing song and broadcasts a queue change. A swipe whose result is
 * not 1 hands the row to QueueSongAction. Drags start only from the track number or header view,
 * as tested by isTouchInside.
 */
package app.adapter.queue

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter
import app.topics.resolveThemeInt
import code.com.music.app.adapter.song.BaseSongAdapter
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.model.Song
import code.com.music.app.util.ShareUtils
import com.elnotor.v4appprofree.R
import com.bumptech.glide.Glide
import glide.ImageKeySignature
import glide.songCoverOptions
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault
import touch.StringNormalizer

/**
 * currentPosition is the queue index of the current song and drives getItemViewType; showPlaying
 * decides whether the current row's visualizer runs or is paused.
 */
class PlayingQueueAdapter(activity: FragmentActivity,
    songs: ArrayList<Song>,
    var currentPosition: Int,
    var showPlaying: Boolean,
    layoutRes: Int) : BaseSongAdapter(activity,
     songs, layoutRes, null, 24),
        DraggableItemAdapter<RecyclerView.ViewHolder>,
        SwipeableItemAdapter<RecyclerView.ViewHolder> {

    /**
     * Returning null sets no draggable range for any row.
     */
    override fun onGetItemDraggableRange(holder: RecyclerView.ViewHolder, position: Int): ItemDraggableRange? {
        return null
    }

    /**
     * Copies dataSet into a new list before redrawing every row, so later edits to the caller's
     * list do not reach the adapter.
     */
    fun updateQueue(currentPosition: Int, dataSet: List<Song>) {
        songs = dataSet.toMutableList()
        this.currentPosition = currentPosition
        notifyDataSetChanged()
    }

    override fun onMoveItem(from: Int, to: Int) {
        // Nothing happens unless the service exists and both positions lie inside the helper's
        // queue; from == to returns before any broadcast.
        if (PlaybackHelper.musicService != null && from >= 0 && to >= 0
                && from < PlaybackHelper.playingQueue.size && to < PlaybackHelper.playingQueue.size) {
            val service = PlaybackHelper.musicService!!
            if (from == to) {
                return
            }
            val playingPosition = service.position
            val song = service.playingQueue.removeAt(from)
            service.playingQueue.add(to, song)
            // The original queue is reordered in step only when shuffleMode is 0; in any other
            // mode it keeps its order.
            if (service.shuffleMode == 0) {
                val originalSong = service
                    .originalPlayingQueue.removeAt(from)
                service.originalPlayingQueue.add(to, originalSong)
            }
            // Keep the playing position on the same song after the move
            when {
                // Example with the song at 5 playing: moving 7 to 2 pushes rows 2..6 down, so
                // playing becomes 6. Moving 1 to 8 pulls rows 2..8 up, so it becomes 4. Moving 5
                // itself makes the playing position the destination index.
                to <= playingPosition
                        && playingPosition < from -> service.position = playingPosition + 1
                from + 1 <= playingPosition
                        && playingPosition <= to -> service.position = playingPosition - 1
                from == playingPosition -> service.position = to
            }
            service.notifyChange("code.com.music.app.queuechanged")
        }
    }

    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int): Boolean = true

    /**
     * Every row is rebound both when a drag starts and when it finishes.
     */
    override fun onItemDragStarted(position: Int) {
        notifyDataSetChanged()
    }

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        notifyDataSetChanged()
    }

    override fun getSectionName(position: Int): String {
        return getTitleForPosition(position)
    }

    override fun onCheckCanStartDrag(holder: RecyclerView.ViewHolder,
        position: Int, x: Int, y: Int): Boolean {
        return isTouchInside(holder as PlayingQueueHolder, x, y)
    }

    /**
     * Casts only; a holder of any other class throws ClassCastException.
     */
    override fun onSwipeItemStarted(holder: RecyclerView.ViewHolder,
        position: Int) {
        holder as PlayingQueueHolder
    }

    override fun onSetSwipeBackground(holder: RecyclerView.ViewHolder,
        position: Int, type: Int) {
        holder as PlayingQueueHolder
    }

    override fun onSwipeItem(holder: RecyclerView.ViewHolder,
        position: Int, result: Int): SwipeResultAction {
        holder as PlayingQueueHolder
        // Result 1 gets the library's default action; every other result removes the row's song
        // through QueueSongAction.
        return if (result == 1) {
            SwipeResultActionDefault()
        } else {
            QueueSongAction(this, position)
        }
    }

    override fun onGetSwipeReactionType(holder: RecyclerView.ViewHolder,
        position: Int,
        x: Int, y: Int): Int {
        // A touch on the track number or header gives reaction type 0; any other point gives 8194.
        return if (isTouchInside(
                holder as PlayingQueueHolder, x, y)) {
            0
        } else 8194
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SongViewHolder
        bindHolder(holder, position)
    }

    override fun createViewHolder(itemView: View): SongViewHolder {
        return PlayingQueueHolder(this, itemView)
    }

    /**
     * Uses the title at the raw position with no header offset; a position outside songs throws.
     */
    fun getTitleForPosition(position: Int): String {
        return ShareUtils.getSectionName(
            songs[position].title, false)
    }

    override fun getItemViewType(position: Int): Int {
        // With currentPosition 4, rows 0..3 get type 0, row 4 gets type 1 and rows from 5 up get
        // type 2.
        return if (position < currentPosition) 0 else if (position > currentPosition) 2 else 1
    }

    override fun loadCover(song: Song, holder: SongViewHolder) {
        // Rows without an image view skip loading; otherwise Glide loads a model built by
        // ImageKeySignature for the song.
        val ivCover = holder.image ?: return
        Glide.with(
            activity)
            .load(ImageKeySignature.songModel(song))
            .songCoverOptions(song)
            .into(ivCover)
    }

    override fun bindHolder(holder: SongViewHolder, position: Int) {
        // The holder's views are read before the base binding runs; duration, colour, visibility
        // and alpha are then set on top of that binding.
        val ivIndicator = holder.playingIndicator
        val ivCover = holder.image
        val tvTitle = holder.title
        val visualizer = holder.animationView
        super<BaseSongAdapter>.bindHolder(holder, position)
        val context = holder.itemView.context
        val song = songs[position]

        val tvDuration: TextView? = holder.durationText
        tvDuration?.text = ShareUtils.formatDuration(song.duration
        )
        // The current row swaps its cover for the indicator and visualizer. When showPlaying is
        // off, the visualizer is paused instead of played.
        if (holder.itemViewType == 1) {
            if (visualizer != null) {
                // KeyPath("**") matches every layer of the animation, so the value callback
                // applies the theme's primary colour to property 2 across all of them.
                val accentColor = context.resolveThemeInt(R.attr.cl_primary)
                visualizer.addValueCallback(
                    KeyPath("**"),
                        2, LottieValueCallback(accentColor))
            }
            tvTitle?.setTextColor(context.resolveThemeInt(R.attr.cl_primary))
            ivCover?.visibility = View.GONE
            ivIndicator?.visibility = View.VISIBLE
            visualizer?.visibility = View.VISIBLE
            if (showPlaying) {
                if (visualizer != null && !visualizer.isAnimating)
                    visualizer.playAnimation()
            } else {
                visualizer?.pauseAnimation()
            }
        } else {
            // A recycled holder may have been the current row before, so other rows restore the
            // normal text colour and show the cover again.
            tvTitle?.setTextColor(context
                    .resolveThemeInt(R.attr.cl_text_primary))
            ivIndicator?.visibility = View.GONE
            visualizer?.visibility = View.GONE
            ivCover?.visibility = View.VISIBLE
        }

        // Songs already played are dimmed
        if (holder.itemViewType == 0) {
            ivCover?.alpha = 0.5f
            tvTitle?.alpha = 0.5f
            holder.text?.apply {
                alpha = 0.5f
            }
            holder.menu?.apply {
                alpha = 0.5f
            }
            holder.header?.alpha = 0.5f
            holder.extraView?.alpha = 0.5f
        }
    }

    companion object {

        /**
         * True when the point falls on the track number or header view; both views must be
         * non-null or the !! throws.
         */
        fun isTouchInside(holder: PlayingQueueHolder,
            x: Int, y: Int): Boolean {
            return StringNormalizer.isViewHit(holder.trackNumber!!, x, y) ||
                    StringNormalizer.isViewHit(holder.header!!, x, y)
        }
    }
}
