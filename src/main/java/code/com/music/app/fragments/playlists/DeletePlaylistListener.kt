package code.com.music.app.fragments.playlists

import code.com.music.app.db.PlaylistEntity

/** Confirms deleting [playlists] (the delete-playlist sheet of the playlists screen). */
class DeletePlaylistListener(val fragment: PlaylistsFragment, val playlists: List<PlaylistEntity?>) {
    fun invoke() {
        val viewModel = fragment.libraryViewModel()
        viewModel.deleteSongsInPlaylists(playlists.filterNotNull())
        viewModel.deletePlaylists(playlists.filterNotNull())
    }
}
