/*
 * Loads the downloaded songs on the caller's context, then hands them to the shuffle helper on the
 * main dispatcher.
 */
package code.com.music.app.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LibraryViewModel.shuffleDownloadSongs() {
    val songs = repository.downloadSongs()
    val dispatcher = Dispatchers.Main
    withContext(dispatcher) {
        shuffleDownloadSongsInner(songs)
    }
}
