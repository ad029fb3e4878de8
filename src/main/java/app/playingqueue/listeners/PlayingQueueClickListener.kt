package app.playingqueue.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import code.com.music.app.fragments.queue.PlayingQueueFragment

class PlayingQueueClickListener(
    val fragment: PlayingQueueFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            // Mode 0 navigates up. Every other mode scrolls the list to the top.
            0 -> fragment.findNavController().navigateUp()
            else -> fragment.binding!!.recyclerView.scrollToPosition(0)
        }
    }
}
