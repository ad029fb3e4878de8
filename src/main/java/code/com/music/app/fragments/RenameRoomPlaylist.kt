/*
 * Renames a playlist by id through the playlist DAO, running the update as a write inside a
 * transaction.
 */
package code.com.music.app.fragments

import androidx.room.util.performSuspending

suspend fun LibraryViewModel.renameRoomPlaylist(playlistId: Long, newName: String) {
    val database = repository.roomRepository.playlistDao.database
    performSuspending(database, false, true) {
        repository.roomRepository.playlistDao.rename(playlistId, newName)
    }
}
