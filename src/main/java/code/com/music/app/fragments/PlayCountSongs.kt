/*
 * Deletes each room entry whose file no longer exists on disk or whose id is -1, then reads the
 * entries again and emits them to the LiveData as Song objects, copying the fields across in
 * order.
 */
package code.com.music.app.fragments

import androidx.lifecycle.LiveDataScope
import androidx.room.util.performBlocking
import code.com.music.app.model.Song
import java.io.File

suspend fun LiveDataScope<List<Song>>.playCountSongs(viewModel: LibraryViewModel) {
    val source = viewModel.repository.roomRepository
    val database = source.dao.database

    val allPlaylists = performBlocking(database, true, false) {
        source.dao.allEntries()
    }

    // Remove entries whose file is gone or that have no valid id, then reload.
    allPlaylists.forEach { entry ->
        if (!File(entry.path).exists() || entry.id == -1L) {
            // Each stale entry is deleted in its own write transaction, one per row removed.
            performBlocking(database, false, true) {
                source.dao.delete(entry)
            }
        }
    }

    // Reading again after the deletions keeps removed entries out of the emitted list.
    val refreshed = performBlocking(database, true, false) {
        source.dao.allEntries()
    }

    emit(refreshed.map { entry ->
        Song(
            entry.id,
            entry.title,
            entry.artist,
            entry.album,
            entry.albumId,
            entry.path,
            entry.artistId,
            entry.genre,
            entry.year,
            entry.track,
            entry.size,
            entry.dateAdded,
            entry.playCount
        )
    })
}
