/*
 * Confirms a playlist removal: invoke launches the delete on the library view model's scope with
 * Dispatchers.IO, so the database work stays off the main thread.
 */
package actions

import androidx.lifecycle.viewModelScope
import app.actions.ActionCallback
import code.com.music.app.db.SongEntity
import code.com.music.app.fragments.base.AbsMainActivityFragment
import code.com.music.app.fragments.deleteSongsInPlaylist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Confirms removing [songs] from their playlist (kind 2, from the playlist details screen). */
class SongsActionCallback(val kind: Int, val fragment: AbsMainActivityFragment, val songs: List<SongEntity?>) : ActionCallback {
    override fun invoke() {
        val viewModel = fragment.libraryViewModel()
        // Null songs are dropped first. The job belongs to the view model, not the fragment, so
        // leaving the fragment does not cancel it.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.deleteSongsInPlaylist(songs.filterNotNull()) }
    }
}
