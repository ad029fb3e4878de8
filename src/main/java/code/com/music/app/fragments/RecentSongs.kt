/*
 * Emits what the room repository's fetch returns, unchanged, to the LiveData.
 */
package code.com.music.app.fragments

import androidx.lifecycle.LiveDataScope
import code.com.music.app.model.Song

suspend fun LiveDataScope<List<Song>>.recentSongs(viewModel: LibraryViewModel) {
    emit(viewModel.repository.roomRepository.fetch())
}
