/*
 * Loads the playlists from the Koin-provided ArtistRepository and passes them, with the given
 * playlist, to showAddToPlaylistChooser, which switches to the main thread.
 */
package code.com.music.app.fragments.playlists

import code.com.music.app.db.PlaylistWithSongs
import code.com.music.app.repository.ArtistRepository
import org.koin.android.ext.android.get

suspend fun PlaylistsFragment.addToPlaylistFlow(it: PlaylistWithSongs) {
    // Fetch the repository from the shared instance registry
    val repository = get<ArtistRepository>()
    repository.fetchPlaylists().let { playlists ->
        showAddToPlaylistChooser(playlists, it)
    }
}
