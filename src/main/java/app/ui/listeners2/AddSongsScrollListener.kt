/*
 * Shows the fragment's imgUp button while the list can still scroll upward, that is, when it is
 * not at the top, and hides it once the top is reached.
 */
package app.ui.listeners2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elnotor.v4appprofree.fragments.AddSongsToPlaylistFragment

internal class AddSongsScrollListener(private val fragment: AddSongsToPlaylistFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // A negative direction asks whether there is content above the current position.
        if (recyclerView.canScrollVertically(-1)) {
            // Returns early so visibility is not set again on every scroll event.
            if (fragment.requireBinding().imgUp!!.visibility == View.VISIBLE) return
            fragment.requireBinding().imgUp!!.visibility = View.VISIBLE
        } else {
            if (fragment.requireBinding().imgUp!!.visibility == View.VISIBLE) {
                fragment.requireBinding().imgUp!!.visibility = View.GONE
            }
        }
    }
}
