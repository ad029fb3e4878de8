/*
 * Confirms removing songs from a playlist. On the remove button it runs the removal on IO in the
 * shared LibraryViewModel's scope, so the work carries on after the dialog is gone.
 */
package code.com.music.app.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import app.launch.IntentExtraProvider
import code.com.music.app.db.SongEntity
import code.com.music.app.fragments.LibraryViewModel
import code.com.music.app.fragments.deleteSongsInPlaylist
import com.elnotor.v4appprofree.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** Asks before removing the songs in "extra_songs" from their playlist. */
class RemoveSongFromPlaylistDialog : DialogFragment() {

    private val libraryViewModel by activityViewModel<LibraryViewModel>()

    @Suppress("UNCHECKED_CAST")
    private val songs by lazy(IntentExtraProvider(this, 4) as () -> List<SongEntity>)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // One song is named by its title and any other count by its number. The text is parsed as
        // HTML.
        val message = if (songs.size == 1) getString(R.string.remove_song_x_from_playlist, songs[0].title)
        else getString(R.string.remove_x_songs_from_playlist, songs.size)
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.action_remove_from_playlist)
            .setMessage(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY))
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.remove_action) { _, _ ->
                val viewModel = libraryViewModel
                // Both values are copied into locals first, so the coroutine holds the view model
                // and the list rather than this fragment.
                val songs = songs
                viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.deleteSongsInPlaylist(songs) }
            }
            .create()
    }
}
