/*
 * Fetches every playlist on the IO dispatcher, then shows a chooser on the main thread. Picking a
 * playlist adds the songs to it by id through LibraryViewModel. Choosing to create a playlist
 * opens an edit sheet, and the name entered there goes to the same ViewModel method with the same
 * songs.
 */
package code.com.music.app.helper.menu

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ui.dialogs.PlaylistChooserSheet
import app.ui.dialogs.PlaylistEditSheet
import code.com.music.app.db.PlaylistEntity
import code.com.music.app.fragments.LibraryViewModel
import code.com.music.app.model.Song
import code.com.music.app.repository.ArtistRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.PlaylistPickListener
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** "Add to playlist" from a song menu: the playlist chooser, or a new playlist named in the edit sheet. */
internal object AddToPlaylist {
    fun show(activity: FragmentActivity, songs: List<Song>) {
        // activity.lifecycleScope cancels the work if the activity is destroyed before the
        // playlists load.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val playlists = activity.get<ArtistRepository>().fetchPlaylists()
            withContext(Dispatchers.Main) {
                // Looked up once on Main and shared by both chooser callbacks.
                val viewModel = activity.getViewModel<LibraryViewModel>()
                PlaylistChooserSheet(activity, playlists, object : PlaylistPickListener {
                    override fun onCreatePlaylist() {
                        // The edit sheet also gets the existing playlists. Its callback receives
                        // the name as Any?, which is cast to String.
                        PlaylistEditSheet(activity, playlists, { name: Any? ->
                            viewModel.addToPlaylist(activity, name as String, songs)
                        }).show()
                    }

                    override fun onPlaylistSelected(entity: PlaylistEntity) {
                        // The songs go to the chosen playlist by its id.
                        viewModel.addToPlaylist(activity, entity.playlistId, songs)
                    }
                }).show()
            }
        }
    }
}
