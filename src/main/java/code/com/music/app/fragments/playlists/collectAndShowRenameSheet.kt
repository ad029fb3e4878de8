/*
 * Builds an ArrayList of the entities in the fragment's playlists, in list order, and opens
 * showRenamePlaylistSheet for the given playlist with it.
 */
package code.com.music.app.fragments.playlists

import code.com.music.app.db.PlaylistEntity
import code.com.music.app.db.PlaylistWithSongs

suspend fun PlaylistsFragment.collectAndShowRenameSheet(playlistWithSongs: PlaylistWithSongs) {
    val playlistsList = arrayListOf<PlaylistEntity>().let { list ->
        this.playlists.forEach {
            list.add(it.playlistEntity)
        }
        return@let list
    }
    showRenamePlaylistSheet(playlistsList, playlistWithSongs)
}
