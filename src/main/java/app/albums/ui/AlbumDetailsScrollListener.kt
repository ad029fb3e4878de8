/*
 * Shows the imgUp button while the album list can still scroll up and hides it once the top is
 * reached.
 */
package app.albums.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import code.com.music.app.fragments.albums.AlbumDetailsFragment

class AlbumDetailsScrollListener(val fragment: AlbumDetailsFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // -1: whether the list can still scroll towards its top
        if (recyclerView.canScrollVertically(-1)) {
            // Visibility is assigned only when it differs, so most scroll events change nothing.
            if (fragment.binding!!.imgUp.visibility != View.VISIBLE)
                fragment.binding!!.imgUp.visibility = View.VISIBLE
        } else if (fragment.binding!!.imgUp.visibility == View.VISIBLE)
            fragment.binding!!.imgUp.visibility = View.GONE
    }
}
