package listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import code.com.music.app.fragments.artists.AbsArtistDetailsFragment

/** Shows the scroll-to-top arrow of the artist details screen while the songs are scrolled down. */
class SongListScrollListener(val fragment: AbsArtistDetailsFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.binding?.imgUp?.visibility = if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
    }
}
