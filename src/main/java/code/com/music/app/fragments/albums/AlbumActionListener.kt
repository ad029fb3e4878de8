/*
 * Each method acts on the album's songs for the option sheet: queueing through PlaybackHelper,
 * choosing a playlist, sharing, or opening DeleteSongsDialog.
 */
package code.com.music.app.fragments.albums

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.music.model.Album
import app.ui.dialogs.PlaylistChooserSheet
import code.com.music.app.dialogs.DeleteSongsDialog
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.repository.ArtistRepository
import code.com.music.app.util.ShareUtils
import com.google.common.reflect.b0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get

/** The rows of an album's option sheet (kind 1: from the albums tab). */
class AlbumActionListener(val kind: Int, val album: Album, val fragment: AlbumsFragment) {
    fun playNext() = PlaybackHelper.playNext(album.songs)

    fun addToQueue() = PlaybackHelper.enqueue(album.songs)

    fun addToPlaylist() {
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            // Playlists are fetched on IO, then the chooser is built on the main thread.
            val playlists = fragment.get<ArtistRepository>().fetchPlaylists()
            withContext(Dispatchers.Main) {
                // The fragment may have been detached during the fetch, and requireContext would
                // then throw, so the sheet is skipped.
                if (fragment.context == null) return@withContext
                PlaylistChooserSheet(fragment.requireContext(), playlists, b0_2(fragment, playlists, album, 9)).show()
            }
        }
    }

    fun share() = fragment.startActivity(Intent.createChooser(ShareUtils.buildShareIntent(fragment.requireContext(), album.songs), null))

    fun delete() = DeleteSongsDialog().apply {
        // Copied into an ArrayList because bundleOf needs a Serializable. DeleteSongsDialog reads
        // it back under the same key.
        arguments = bundleOf("extra_songs" to ArrayList(album.songs))
    }.show(fragment.childFragmentManager, "DELETE_SONGS")
}
