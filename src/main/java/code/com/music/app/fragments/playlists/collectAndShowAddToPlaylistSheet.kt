/*
 * Copies the entity of each playlist in the fragment's playlists, in order, into a new ArrayList
 * and opens showAddToPlaylistSheetWithSongs with it; an empty list gives an empty copy.
 */
package code.com.music.app.fragments.playlists

import code.com.music.app.db.PlaylistEntity
import code.com.music.app.db.PlaylistWithSongs

suspend fun PlaylistsFragment.collectAndShowAddToPlaylistSheet(playlistWithSongs: PlaylistWithSongs) {
    val playlistsList = arrayListOf<PlaylistEntity>().let { list ->
        this.playlists.forEach {
            list.add(it.playlistEntity)
        }
        return@let list
    }
    showAddToPlaylistSheetWithSongs(playlistsList, playlistWithSongs)
}
