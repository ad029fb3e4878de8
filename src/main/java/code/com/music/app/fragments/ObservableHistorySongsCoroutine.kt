package code.com.music.app.fragments

import code.com.music.app.repository.RealRoomRepository
import mapping.toSong
import java.io.File

suspend fun LibraryViewModel.observableHistorySongsCoroutine(viewModel: LibraryViewModel) {
    val songs = viewModel.repository.historySongs()
    songs.forEach { song ->
        // Drop history entries whose file is gone or which have no valid id
        if (!File(song.data).exists() || song.id == -1L)
            (viewModel.repository.roomRepository as RealRoomRepository).historyDao.deleteSongInHistory(song.id)
    }
    // History is reread after the deletions, so the published list leaves out removed entries.
    viewModel.historySongs.postValue(viewModel.repository.historySongs().map { it.toSong() })
}
