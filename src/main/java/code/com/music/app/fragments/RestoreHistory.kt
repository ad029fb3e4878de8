/*
 * Inserts each pending history item into the repository as a song, then publishes those songs as
 * history; an empty pending list changes nothing.
 */
package code.com.music.app.fragments

import code.com.music.app.model.Song
import mapping.toSong

suspend fun LibraryViewModel.restoreHistory() {
    if (pendingHistory.isEmpty()) return
    val songs = mutableListOf<Song>()
    pendingHistory.forEach { duration ->
        val song = duration.toSong()
        repository.insert(song)
        songs.add(duration.toSong())
    }
    historySongs.value = songs
}
