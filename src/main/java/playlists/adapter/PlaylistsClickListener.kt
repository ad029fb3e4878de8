/*
 * Handles the header controls of the playlists list, chosen by type. Type 0 opens search with the
 * fragment's navOptions, type 1 asks the header callback to create a playlist, and any other value
 * opens a sort bottom sheet. The adapter is used only to reach its PlaylistsHeaderCallback and the
 * fragment it holds.
 */
package playlists.adapter

import android.view.View
import code.com.music.app.fragments.base.AbsMusicServiceFragment
import code.com.music.app.fragments.playlists.PlaylistsFragment
import com.elnotor.v4appprofree.R
import app.sort.SortBottomSheet
import callbacks.ActionCallback
import app.common.AppHelpers
import androidx.navigation.NavOptions as NavigationOptions
import androidx.navigation.fragment.findNavController

class PlaylistsClickListener(adapter: PlaylistsAdapter, type: Int) :
    View.OnClickListener {
    val type: Int
    val adapter: PlaylistsAdapter

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val fragment: AbsMusicServiceFragment = adapter.open.fragment
                fragment.findNavController()
                    .navigate(R.id.action_search, null, fragment.navOptions as NavigationOptions, null)
            }
            1 -> adapter.open.createPlaylist()
            else -> {
                val playlistsFragment: PlaylistsFragment = adapter.open.fragment
                // A fragment that has no context yet gets no sheet.
                if (playlistsFragment.getContext() == null) return

                val menuItemId: Int
                val sortRef = playlistsFragment.getSortOrder()

                // Maps the current sort order to the preselected option index that is passed to
                // SortBottomSheet with sortOptions. For example, "name DESC" gives 1, and "name"
                // or any unknown value falls back to 0.
                menuItemId = when (sortRef) {
                    "playlist_song_count DESC" -> 3
                    "playlist_song_count" -> 2
                    "name DESC" -> 1
                    else -> 0
                }
                SortBottomSheet(
                    playlistsFragment.requireContext(),
                    ArrayList(playlistsFragment.sortOptions.value as List<String>),
                    menuItemId, ActionCallback(playlistsFragment, 19)
                ).show()
            }
        }
    }

    init {
        this.adapter = adapter
        this.type = type
    }
}
