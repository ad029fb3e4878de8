/*
 * Opens a PlaylistEditSheet on the main thread for the given playlist entities, also passing the
 * entity of playlistWithSongs, with a PlaylistRenameCallback bound to this fragment and that
 * playlist. Nothing is shown while the fragment has no context.
 */
package code.com.music.app.fragments.playlists

import code.com.music.app.db.PlaylistEntity
import code.com.music.app.db.PlaylistWithSongs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import music.playlist.PlaylistRenameCallback
import app.ui.dialogs.PlaylistEditSheet

suspend fun PlaylistsFragment.showRenamePlaylistSheet(playlistsList: ArrayList<PlaylistEntity>, playlistWithSongs: PlaylistWithSongs) = withContext(Dispatchers.Main) {
    context?.let { context ->
        PlaylistEditSheet(
                requireContext(),
                playlistsList,
                playlistWithSongs.playlistEntity,
                PlaylistRenameCallback(this@showRenamePlaylistSheet, playlistWithSongs, 1)
        ).show()
    }
}
