/*
 * Holds a repository and one playlist; the class defines no behaviour of its own.
 */
package music.playlist

import androidx.lifecycle.ViewModel
import code.com.music.app.db.PlaylistWithSongs
import code.com.music.app.repository.ArtistRepository

class PlaylistViewModel(
    val repository: ArtistRepository,
    val playlist: PlaylistWithSongs,
) : ViewModel() {

}
