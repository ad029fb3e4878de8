/*
 * Toggles the play button of a PlaylistDetailsFragment on scroll: it appears once the list has
 * left the top and goes away again at the top.
 */
package music.playlist

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import code.com.music.app.fragments.playlists.PlaylistDetailsFragment

class PlaylistDetailsScrollListener(
    val fragment: PlaylistDetailsFragment,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // canScrollVertically(-1) is true when content lies above the viewport.
        if (recyclerView.canScrollVertically(-1) == true) {
            // Not at the top: show the slider if it is hidden
            val slider = fragment.binding?.playButton as ImageView?
            if (slider != null) {
                // Returning early avoids setting visibility on every scroll event while the button
                // is already shown.
                if (slider.visibility == View.VISIBLE) {
                    return
                }
                (fragment.binding?.playButton as ImageView?)?.visibility = View.VISIBLE
            }
        } else {
            // At the top: hide the slider if it is shown
            val slider = fragment.binding?.playButton as ImageView?
            if (slider != null && slider.visibility == View.VISIBLE) {
                (fragment.binding?.playButton as ImageView?)?.visibility = View.GONE
            }
        }
    }

}
