/*
 * Copies each playlist from the repository's query source into the Room database. A playlist's
 * songs go into an existing playlist with the same name, or into a newly created one, and the
 * Playlist.empty placeholder is skipped. The playlists are reloaded after each playlist is
 * handled, not once at the end.
 */
package code.com.music.app.fragments

import code.com.music.app.db.PlaylistEntity
import code.com.music.app.model.Playlist
import code.com.music.app.repository.RealRoomRepository
import mapping.toSongEntity

suspend fun LibraryViewModel.importPlaylistsCoroutine(viewModel: LibraryViewModel) {

        for (playlist in viewModel.repository.query.playlists()) {
            // Playlists are matched by name only, and if several share a name, the first one is
            // used.
            val entities = (viewModel.repository.roomRepository as RealRoomRepository).playlistDao
                .playlist(playlist.name).firstOrNull()

            if (entities != null) {
                // Import over existed playlist
                viewModel.repository.insertSongs(playlist.getSongs().map { song -> song.toSongEntity(entities.playlistId) })
            } else if (playlist == Playlist.empty) {
                // The empty placeholder playlist is not imported
            } else {
                // Import as new playlist
                val entity = PlaylistEntity(playlist.name)
                // The id returned by createPlaylist links the new song entities to the new
                // playlist.
                val entityId = (viewModel.repository.roomRepository as RealRoomRepository).playlistDao
                    .createPlaylist(entity)
                viewModel.repository.insertSongs(playlist.getSongs().map { song ->
                    song.toSongEntity(entityId)
                })
            }

            // Refresh
            viewModel.reload(ReloadType.Playlists)
        }
}
