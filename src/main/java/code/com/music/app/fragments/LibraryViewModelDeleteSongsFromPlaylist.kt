/*
 * Passes the song list straight to the Room repository's deleteSongsFromPlaylist and does nothing
 * else afterwards.
 */
package code.com.music.app.fragments

import code.com.music.app.db.SongEntity

suspend fun LibraryViewModel.deleteSongsFromPlaylist(songs: List<SongEntity>) {
    repository.roomRepository.deleteSongsFromPlaylist(songs)
}
