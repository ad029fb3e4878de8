/*
 * Shows a PlaylistChooserSheet on the main thread for the given playlists, with a
 * PlaylistActionListener bound to this fragment and playlistWithSongs. If the fragment has no
 * context, for example once it is detached, nothing is shown.
 */
package code.com.music.app.fragments.playlists

import code.com.music.app.db.PlaylistEntity
import code.com.music.app.db.PlaylistWithSongs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.dialogs.PlaylistChooserSheet

suspend fun PlaylistsFragment.showAddToPlaylistChooser(playlists: List<PlaylistEntity>, playlistWithSongs: PlaylistWithSongs) = withContext(Dispatchers.Main) {
    context?.let { context ->
        PlaylistChooserSheet(
                requireContext(),
                playlists,
                PlaylistActionListener(this@showAddToPlaylistChooser, playlistWithSongs, 0)
        ).show()
    }
}
