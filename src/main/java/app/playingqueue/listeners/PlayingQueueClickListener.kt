package app.playingqueue.listeners

import android.view.View
import app.extensions.findNavController
import code.com.music.app.fragments.queue.PlayingQueueFragment

class PlayingQueueClickListener(
    val fragment: PlayingQueueFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            // Mode 0 calls n(). Every other mode scrolls the list to the top.
            0 -> fragment.findNavController().n()
            else -> fragment.binding!!.recyclerView.scrollToPosition(0)
        }
    }
}
