/*
 * Opens a PlaylistEditSheet listing the given playlist entities, with a PlaylistsCallback bound to
 * this fragment. It runs on the main thread and does nothing when the fragment has no context.
 */
package code.com.music.app.fragments.playlists

import code.com.music.app.db.PlaylistEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import music.playlist.PlaylistsCallback
import app.ui.dialogs.PlaylistEditSheet

suspend fun PlaylistsFragment.showNewPlaylistSheet(playlistsList: ArrayList<PlaylistEntity>) = withContext(Dispatchers.Main) {
    context?.let { context ->
        PlaylistEditSheet(
                requireContext(),
                playlistsList,
                PlaylistsCallback(this@showNewPlaylistSheet, 1)
        ).show()
    }
}
