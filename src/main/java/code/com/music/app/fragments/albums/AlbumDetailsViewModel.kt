/*
 * Holds one album, looked up by the id given at construction, behind a read-only LiveData. The
 * lookup runs on the IO dispatcher as soon as the view model is made, and again on each
 * media-store change.
 */
package code.com.music.app.fragments.albums

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.music.model.Album
import code.com.music.app.interfaces.MusicServiceEventListener
import code.com.music.app.repository.RealRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The album shown by the album details screen; it is read again when the media store changes. */
class AlbumDetailsViewModel(private val repository: RealRepository, private val albumId: Long) :
    ViewModel(), MusicServiceEventListener {

    private val album = MutableLiveData<Album>()

    val currentPlaying: LiveData<Album> get() = album

    init {
        loadAlbum()
    }

    private fun loadAlbum() {
        // postValue is used because this runs off the main thread; it hands the album to observers
        // there.
        viewModelScope.launch(Dispatchers.IO) { album.postValue(repository.query.album(albumId)) }
    }

    override fun onMediaStoreChanged() = loadAlbum()
}
