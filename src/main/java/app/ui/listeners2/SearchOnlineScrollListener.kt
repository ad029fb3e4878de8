/*
 * Scroll listener for online search results that asks the view model for the next page once the
 * last item is in view, and shows the headerView button while the list is away from the top.
 */
package app.ui.listeners2

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnotor.v4appprofree.fragments.SearchOnlineFragment
import com.google.android.material.textfield.TextInputEditText

internal class SearchOnlineScrollListener(private val layoutManager: LinearLayoutManager, private val fragment: SearchOnlineFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // childCount counts only the attached rows, while itemCount is the adapter's full size.
        val visibleServerItemCount = layoutManager.childCount
        val totalServerItemCount = layoutManager.itemCount
        val first = layoutManager.findFirstVisibleItemPosition()

        // True when the visible rows reach the end; for example 8 visible starting at position 12
        // with 20 items gives 20 >= 20.
        val allowLoadMore = visibleServerItemCount + first >= totalServerItemCount
        if (allowLoadMore) {
                // Checked on every scroll callback, including small moves while the end stays in
                // view, and uses the current query text.
                fragment.libraryViewModel().searchNextPage(
                    (fragment.binding!!.titleView as TextInputEditText).text.toString(),
                    fragment.mainActivity()
                )
        }
        // Same visibility toggle as the add-songs list: shown when content exists above, hidden at
        // the top.
        if (recyclerView.canScrollVertically(-1)) {
            if ((fragment.binding!!.headerView as ImageView).visibility == View.VISIBLE) return
            (fragment.binding!!.headerView as ImageView).visibility = View.VISIBLE
        } else {
            if ((fragment.binding!!.headerView as ImageView).visibility == View.VISIBLE) {
                (fragment.binding!!.headerView as ImageView).visibility = View.GONE
            }
        }
    }
}
