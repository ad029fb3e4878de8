/*
 * Opens a PlaylistEditSheet on the main thread over the given playlist entities, with a
 * PlaylistRenameCallback bound to this fragment and playlistWithSongs. The context check skips the
 * sheet once the fragment is detached, so the requireContext call inside does not throw.
 */
package code.com.music.app.fragments.playlists

import code.com.music.app.db.PlaylistEntity
import code.com.music.app.db.PlaylistWithSongs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import music.playlist.PlaylistRenameCallback
import app.ui.dialogs.PlaylistEditSheet

suspend fun PlaylistsFragment.showAddToPlaylistSheetWithSongs(playlistsList: ArrayList<PlaylistEntity>, playlistWithSongs: PlaylistWithSongs) = withContext(Dispatchers.Main) {
    context?.let { context ->
        PlaylistEditSheet(
                requireContext(),
                playlistsList,
                PlaylistRenameCallback(this@showAddToPlaylistSheetWithSongs, playlistWithSongs, 0)
        ).show()
    }
}
