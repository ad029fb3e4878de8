/*
 * Shows the scroll-to-top button while the results list is scrolled away from its top and hides it
 * once the list is back at the top, writing visibility only when it actually changes.
 */
package app.search.listeners

import androidx.recyclerview.widget.RecyclerView
import code.com.music.app.fragments.search.SearchFragment

class SearchScrollListener(val fragment: SearchFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // canScrollVertically(-1) is true while content remains above, meaning the list is not at
        // its top.
        val isScrolling = recyclerView.canScrollVertically(-1)
        if (isScrolling) {
            if (fragment.binding.imgUp.visibility == 0) {
                return
            }
            fragment.binding.imgUp.visibility = 0
            return
        }
        if (fragment.binding.imgUp.visibility == 0) {
            // 0 and 8 are View.VISIBLE and View.GONE.
            fragment.binding.imgUp.visibility = 8
        }
    }
}
