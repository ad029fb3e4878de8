/*
 * Library menu: each row navigates to its screen, four rows open the shared detail list with a
 * "type" argument, and one row opens the new-playlist sheet. The shared view model is asked to
 * reload playlists when the view is created.
 */
package code.com.music.app.fragments.library

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.callbacks.LambdaDispatcher
import app.ui.dialogs.PlaylistEditSheet
import code.com.music.app.fragments.base.AbsMainActivityFragment
import com.elnotor.v4appprofree.R

/** The library tab: the ways into the music on the device, and "new playlist". */
class LibraryFragment : AbsMainActivityFragment(R.layout.fragment_library) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()
        // Each row id maps to the destination opened on tap; a missing row view throws here.
        mapOf(
            R.id.ll_songs to R.id.songsFragment, R.id.ll_albums to R.id.albumsFragment,
            R.id.ll_artists to R.id.artistsFragment, R.id.ll_genres to R.id.genresFragment,
            R.id.ll_playlists to R.id.playlistsFragment, R.id.ll_folders to R.id.foldersFragment,
            R.id.ll_search to R.id.searchFragment
        ).forEach { (row, destination) -> view.findViewById<View>(row)!!.setOnClickListener { navController.navigate(destination) } }
        // All four rows open the same destination; only the "type" string in the bundle tells the
        // detail list which songs to show.
        mapOf(
            R.id.ll_recent to "recent", R.id.ll_top to "top", R.id.ll_last_added to "last_added", R.id.ll_favorites to "favorites"
        ).forEach { (row, type) ->
            view.findViewById<View>(row)!!.setOnClickListener { navController.navigate(R.id.detailListFragment, bundleOf("type" to type)) }
        }
        view.findViewById<View>(R.id.ll_new_playlist)!!.setOnClickListener {
            // Gets the playlist entities the view model holds right now, or an empty list if
            // playlists have not arrived yet.
            PlaylistEditSheet(
                requireContext(), libraryViewModel().playlists.value.orEmpty().map { it.playlistEntity },
                LambdaDispatcher(this, 23)
            ).show()
        }
        // Requests fresh playlists on each view creation; this fills the value that the
        // new-playlist sheet reads.
        libraryViewModel().reload(code.com.music.app.fragments.ReloadType.Playlists)
    }
}
