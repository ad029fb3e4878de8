package app.view

import code.com.music.app.fragments.base.AbsRecyclerViewFragment

/** After a list screen's data arrived: its empty message is shown or hidden. */
class ViewUpdateCallback(val fragment: AbsRecyclerViewFragment<*, *>) : (Any?) -> Unit {
    override fun invoke(p1: Any?) = fragment.updateEmptyState()
}
