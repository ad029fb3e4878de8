/*
 * Handles the artist details header's clicks, with the action picked by the kind the listener was
 * built with. Play, shuffle and sort read the fragment's artist.
 */
package listeners

import android.view.View
import android.widget.PopupMenu
import androidx.navigation.fragment.findNavController
import app.misc.AppPreferences
import app.sort.SortBottomSheet
import app.sort.SortListener
import code.com.music.app.fragments.artists.AbsArtistDetailsFragment
import code.com.music.app.helper.PlaybackHelper
import com.elnotor.v4appprofree.R

/** The artist details header: 0 back, 1 menu, 2 play all, 3 shuffle, 4 song sort order, else scroll to the top. */
class ArtistHeaderClickListener(val fragment: AbsArtistDetailsFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.findNavController().navigateUp()
            // The popup reuses the fragment's own menu creation and item handling, so its entries
            // and actions match the fragment's menu.
            1 -> PopupMenu(fragment.requireContext(), v).apply {
                fragment.onCreateMenu(menu, menuInflater)
                setOnMenuItemClickListener { fragment.onMenuItemSelected(it) }
            }.show()
            2 -> PlaybackHelper.openQueue(0, fragment.artist.sortedSongs, true)
            3 -> PlaybackHelper.openAndShuffleQueue(fragment.artist.allSongs, true)
            4 -> {
                // The preference stores one of these strings, and the sheet returns an index into
                // this list, so the titles must be listed in this same order.
                val orders = listOf("title_key", "title_key DESC", "album", "year DESC", "duration DESC")
                @Suppress("UNCHECKED_CAST")
                val titles = ArrayList(fragment.viewModelLazy.value as List<String>)
                // An unknown stored order makes indexOf return -1, which is raised to 0, so the
                // first entry is preselected.
                SortBottomSheet(fragment.requireContext(), titles, orders.indexOf(AppPreferences.artistDetailSongSortOrder).coerceAtLeast(0),
                    object : SortListener {
                        override fun setSortOrder(index: Int) {
                            AppPreferences.artistDetailSongSortOrder = orders[index]
                            fragment.songAdapter?.swapDataSet(fragment.artist.sortedSongs)
                        }
                    }).show()
            }
            else -> fragment.binding!!.recyclerView.scrollToPosition(0)
        }
    }
}
