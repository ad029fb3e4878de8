/*
 * Click handler for the album details screen whose type code picks the action. The actions are to
 * go back, open the album popup menu, play the album from its first song, shuffle it, open the
 * sort sheet or, for any other code, scroll the list to the top. Types 1 and 4 do nothing once the
 * fragment has no context.
 */
package app.albums.ui

import android.view.View
import app.core2.ResourceHolder
import app.dispatch.MultiTypeCallback
import app.misc.AppPreferences
import app.bridge.MultiAdapter
import app.sort.SortBottomSheet
import code.com.music.app.fragments.albums.AlbumDetailsFragment
import code.com.music.app.helper.PlaybackHelper
import com.elnotor.v4appprofree.R
import androidx.appcompat.view.SupportMenuInflater as MenuInflater2
import code.com.music.app.model.Song

class AlbumDetailsClickListener(val fragment: AlbumDetailsFragment, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> fragment.mainActivity().onBackPressed()
            1 -> {
                val anchor = view!!
                if (fragment.context != null) {
                    val context = fragment.requireContext()
                    val popupMenu = ResourceHolder(context, anchor)
                    MenuInflater2(context).inflate(R.menu.menu_album_detail, popupMenu.menu)
                    // Menu item clicks go to a MultiTypeCallback built on this fragment with code
                    // 3.
                    popupMenu.menuItemClickListener = MultiTypeCallback(fragment, 3)
                    popupMenu.showMenuPopup()
                }
            }
            2 -> {
                val songs = fragment.album.songs
                PlaybackHelper.openQueue(0, songs, true)
            }
            3 -> PlaybackHelper.openAndShuffleQueue(fragment.album.songs)
            4 -> if (fragment.context != null) {
                var selected = 0
                // Maps the saved sort order to the row to preselect, and an unknown value keeps 0.
                // Example: "duration DESC" selects row 3.
                when (AppPreferences.albumDetailSortOrder()) {
                    "title_key" -> selected = 0
                    "title_key DESC" -> selected = 1
                    "track, title_key" -> selected = 2
                    "duration DESC" -> selected = 3
                }
                SortBottomSheet(fragment.requireContext(),
                        fragment.currentPlayingLazy
                                .value as ArrayList<String>, selected, MultiAdapter(fragment, 9)).show()
            }
            else -> {
                // Needs a live binding; a null binding throws.
                fragment.binding!!.recyclerView.scrollToPosition(0)
            }
        }
    }
}
