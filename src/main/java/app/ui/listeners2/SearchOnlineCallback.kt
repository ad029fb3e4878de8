/*
 * Callback whose action code selects how its argument is read: 0 takes a list of suggestions for
 * suggestAdapter, and any other code takes a Boolean that shows or hides the progress bar.
 */
package app.ui.listeners2

import android.view.View
import android.widget.ProgressBar
import com.elnotor.v4appprofree.fragments.SearchOnlineFragment
import androidx.recyclerview.widget.RecyclerView

internal class SearchOnlineCallback(private val fragment: SearchOnlineFragment, private val action: Int): (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (action) {
            0 -> {
                val songList = it as List<*>?
                if (fragment.searchStarted) {
                    // The first list delivered after a search starts is consumed and dropped, and
                    // the flag is cleared so later lists are shown.
                    fragment.searchStarted = false
                } else {
                    (fragment.binding!!.contentFrame as RecyclerView).visibility = View.VISIBLE
                    val adapter = fragment.suggestAdapter
                    // The adapter's items are mutated in place, which requires the backing list to
                    // be an ArrayList.
                    val items = adapter.items as ArrayList<Any?>
                    items.clear()
                    // A null list here throws.
                    items.addAll(songList!!)
                    adapter.notifyDataSetChanged()
                }
            }
            else -> {
                // Throws if the argument is not a Boolean.
                val loading = it as Boolean
                (fragment.binding!!.containerView as ProgressBar).visibility =
                    if (loading) View.VISIBLE else View.GONE
            }
        }
    return Unit
    }
}
