/*
 * Loads a genre's songs off the main thread into LiveData, once at creation and again on each
 * media-store change.
 */
package code.com.music.app.fragments.genres

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import code.com.music.app.interfaces.MusicServiceEventListener
import code.com.music.app.model.Genre
import code.com.music.app.model.Song
import code.com.music.app.repository.RealRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The songs of one genre; read again when the media store changes. */
class GenreDetailsViewModel(private val repository: RealRepository, private val genre: Genre) :
    ViewModel(), MusicServiceEventListener {

    private val songs = MutableLiveData<List<Song>>()

    val genreSongs: LiveData<List<Song>> get() = songs

    init {
        load()
    }

    private fun load() {
        // Runs on the IO dispatcher, so the result is delivered with postValue.
        viewModelScope.launch(Dispatchers.IO) { songs.postValue(repository.query.genreSongs(genre.id)) }
    }

    override fun onMediaStoreChanged() = load()
}
