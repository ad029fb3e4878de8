/*
 * Copies each playlist's entity from the fragment's playlists list into a new ArrayList and passes
 * it to showNewPlaylistSheet.
 */
package code.com.music.app.fragments.playlists

import code.com.music.app.db.PlaylistEntity

suspend fun PlaylistsFragment.collectAndShowNewPlaylistSheet() {
    val playlistsList = ArrayList<PlaylistEntity>().let { list ->
        this.playlists.forEach {
            list.add(it.playlistEntity)
        }
        return@let list
    }
    showNewPlaylistSheet(playlistsList)
}
