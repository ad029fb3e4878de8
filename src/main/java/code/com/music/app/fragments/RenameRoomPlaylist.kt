package code.com.music.app.fragments

import androidx.room.util.performSuspending

private suspend fun LibraryViewModel.renameRoomPlaylist(playlistId: Long, newName: String) {
    val database = repository.playlistDataSource.playlistDao.database
    // Runs as a write transaction and suspends instead of blocking the calling thread.
    performSuspending(database, false, true) {
        repository.playlistDataSource.playlistDao.rename(playlistId, newName)
    }
}
