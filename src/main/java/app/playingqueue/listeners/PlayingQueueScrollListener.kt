/*
 * Toggles the scroll-to-top image as the queue list scrolls: shown while the list can still scroll
 * upward, hidden once it reaches the top. The fragment's binding must be non-null whenever
 * scrolling happens.
 */
package app.playingqueue.listeners

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import code.com.music.app.fragments.queue.PlayingQueueFragment

class PlayingQueueScrollListener(val fragment: PlayingQueueFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Show the scroll-to-top button only while the list is scrolled away from the top.
        if (recyclerView.canScrollVertically(-1)) {
            // Visibility is only written when it actually changes.
            if (!fragment.binding!!.imgUp.isVisible) {
                fragment.binding!!.imgUp.isVisible = true
            }
        } else if (fragment.binding!!.imgUp.isVisible) {
            fragment.binding!!.imgUp.isGone = true
        }
    }
}
