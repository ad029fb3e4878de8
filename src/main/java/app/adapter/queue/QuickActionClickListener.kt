package app.adapter.queue

import android.view.View
import code.com.music.app.helper.PlaybackHelper

/** The quick-action buttons: 0 plays the list from the start, 1 plays it shuffled. */
class QuickActionClickListener(val adapter: QuickActionsAdapter, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 0) PlaybackHelper.openQueue(0, adapter.songs, true)
        else PlaybackHelper.openAndShuffleQueue(adapter.songs, true)
    }
}
