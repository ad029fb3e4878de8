/*
 * Shows the music service's playing queue in a RecyclerView. Its adapter is wrapped first for
 * drag-and-drop and then for swipe, with a touch guard attached in front. onViewCreated fills the
 * adapter with a snapshot of the queue, position and play state from PlaybackHelper. The service
 * callbacks then either resend the whole queue through updateQueue or only the play state. The
 * three managers and the wrapped adapter are kept in fields so onPause can cancel a drag and
 * onDestroyView can release them and drop every view reference.
 */
package code.com.music.app.fragments.queue

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.queue.PlayingQueueAdapter
import app.playingqueue.listeners.PlayingQueueClickListener
import app.playingqueue.listeners.PlayingQueueScrollListener
import code.com.music.app.fragments.base.AbsMusicServiceFragment
import code.com.music.app.helper.PlaybackHelper
import com.elnotor.v4appprofree.R
import com.google.android.material.appbar.MaterialToolbar
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils

/** The playing queue: drag rows to reorder, swipe or use the row menu to remove, tap to play. */
class PlayingQueueFragment : AbsMusicServiceFragment(R.layout.fragment_playing_queue) {
    /**
     * Holds the views looked up by id in onViewCreated; the !! calls make a missing id fail right
     * there.
     */
    class Binding(val root: View, val toolbar: MaterialToolbar, val recyclerView: RecyclerView, val imgUp: View)

    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    var binding: Binding? = null
    private var adapter: PlayingQueueAdapter? = null
    private var wrappedAdapter: RecyclerView.Adapter<*>? = null
    private var dragDropManager: RecyclerViewDragDropManager? = null
    private var swipeManager: RecyclerViewSwipeManager? = null
    private var touchGuard: RecyclerViewTouchActionGuardManager? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = Binding(view, view.findViewById(R.id.toolbar)!!, view.findViewById(R.id.recycler_view)!!, view.findViewById(R.id.img_up)!!)
        this.binding = binding
        binding.toolbar.setNavigationOnClickListener(PlayingQueueClickListener(this, 0))
        binding.imgUp.setOnClickListener(PlayingQueueClickListener(this, 1))
        binding.recyclerView.addOnScrollListener(PlayingQueueScrollListener(this))
        // The ArrayList copy gives the adapter its own list, and later changes reach it through
        // updateQueue.
        val queueAdapter = PlayingQueueAdapter(
            requireActivity(), ArrayList(PlaybackHelper.playingQueue), PlaybackHelper.queuePosition,
            PlaybackHelper.isPlaying, R.layout.item_queue
        )
        adapter = queueAdapter
        val dragDrop = RecyclerViewDragDropManager().also { dragDropManager = it }
        val swipe = RecyclerViewSwipeManager().also { swipeManager = it }
        val guard = RecyclerViewTouchActionGuardManager().also { touchGuard = it }
        // While an item animation runs, the guard takes vertical scroll gestures, so a drag or
        // swipe does not start on a moving row.
        guard.setInterceptVerticalScrollingWhileAnimationRunning(true)
        guard.isEnabled = true
        // The chain is the swipe wrapper around the drag wrapper around the real adapter; this
        // outermost adapter is the one set on the RecyclerView and later handed to releaseAll.
        val wrapped = swipe.createWrappedAdapter(dragDrop.createWrappedAdapter(queueAdapter))
        wrappedAdapter = wrapped
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = wrapped
        // The drag manager's own item animator is used so dragged rows animate with it.
        binding.recyclerView.itemAnimator = DraggableItemAnimator()
        // Attach order is guard, then swipe, then drag, matching the order the wrappers and touch
        // handling expect.
        guard.attachRecyclerView(binding.recyclerView)
        swipe.attachRecyclerView(binding.recyclerView)
        dragDrop.attachRecyclerView(binding.recyclerView)
        // Brings the row after the current song to the top. With queuePosition 4 the list starts
        // at row 5, and with no service bound queuePosition is -1, giving row 0.
        layoutManager.scrollToPositionWithOffset(PlaybackHelper.queuePosition + 1, 0)
    }

    /**
     * Does nothing before onViewCreated or after onDestroyView, because adapter is null then.
     */
    private fun updateQueue() {
        adapter?.updateQueue(PlaybackHelper.queuePosition, PlaybackHelper.playingQueue)
    }

    /**
     * A queue change, a new song, a media store change and a fresh service connection all resend
     * the full queue and position.
     */
    override fun onQueueChanged() = updateQueue()

    override fun onPlayingMetaChanged() = updateQueue()

    override fun onMediaStoreChanged() = updateQueue()

    override fun onServiceConnected() = updateQueue()

    /**
     * Only the playing flag changes here, so the queue is not reloaded, but every row is redrawn.
     */
    override fun onPlayStateChanged() {
        adapter?.let {
            it.showPlaying = PlaybackHelper.isPlaying
            it.notifyDataSetChanged()
        }
    }

    /**
     * A drag still in progress is cancelled before the fragment pauses.
     */
    override fun onPause() {
        dragDropManager?.cancelDrag()
        super.onPause()
    }

    /**
     * The managers are released before the adapter chain, and every field is nulled so nothing
     * keeps the destroyed view alive.
     */
    override fun onDestroyView() {
        dragDropManager?.release()
        swipeManager?.release()
        touchGuard?.release()
        dragDropManager = null
        swipeManager = null
        touchGuard = null
        wrappedAdapter?.let { WrapperAdapterUtils.releaseAll(it) }
        wrappedAdapter = null
        adapter = null
        binding = null
        super.onDestroyView()
    }
}
