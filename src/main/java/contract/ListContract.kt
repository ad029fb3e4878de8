package contract

import app.multi.TaggedHolder

/** A list screen that the app reloads and redraws from outside (the Downloads screen). */
interface ListContract {
    val scope: TaggedHolder
    fun reloadData()
    fun notifyAdapterChanged(position: Int)
    fun updateNowPlaying()
}
