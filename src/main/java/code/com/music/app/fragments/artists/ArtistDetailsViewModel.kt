/*
 * Holds one artist for a details screen, found by id when one is given and otherwise by album
 * artist name. The lookup runs on the IO dispatcher when the view model is made and again on each
 * media-store change, and posts its result to a read-only LiveData.
 */
package code.com.music.app.fragments.artists

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.music.model.Artist
import code.com.music.app.interfaces.MusicServiceEventListener
import code.com.music.app.repository.RealRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The artist (by id) or album artist (by name) of an artist details screen. */
class ArtistDetailsViewModel(
    private val repository: RealRepository,
    private val artistId: Long?,
    private val albumArtistName: String?
) : ViewModel(), MusicServiceEventListener {

    private val artist = MutableLiveData<Artist>()

    val artistData: LiveData<Artist> get() = artist

    init {
        loadArtist()
    }

    private fun loadArtist() {
        viewModelScope.launch(Dispatchers.IO) {
            artist.postValue(
                if (artistId != null) repository.query.artist(artistId)
                else repository.query.albumArtist(albumArtistName ?: "")
            )
        }
    }

    override fun onMediaStoreChanged() = loadArtist()
}
