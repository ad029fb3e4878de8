package code.com.music.app.fragments

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.music.model.Album
import app.music.model.Artist
import code.com.music.app.db.HistoryEntity
import code.com.music.app.db.PlaylistEntity
import code.com.music.app.db.PlaylistWithSongs
import code.com.music.app.fragments.home.HomeNavigation
import code.com.music.app.fragments.search.Filter
import code.com.music.app.model.Genre
import code.com.music.app.model.Song
import code.com.music.app.repository.RealRepository
import code.com.music.app.helper.PlaybackHelper
import com.elnotor.v4appprofree.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapping.toSongEntity
import code.com.music.app.activities.MainActivity
import code.com.music.app.App
import kotlinx.coroutines.Job
import online.SongItem

/**
 * The library shared by the main screens: songs, albums, artists, genres, playlists and history,
 * loaded on IO and published as LiveData; playlist edits go to Room and reload the playlists.
 */
class LibraryViewModel(val repository: RealRepository) : ViewModel() {

    val songs = MutableLiveData<List<Song>>()
    /** The songs in the download folder (Downloads screen), apart from the library's [songs]. */
    val downloadedSongs = MutableLiveData<List<Song>>()
    val albums = MutableLiveData<List<Album>>()
    val artists = MutableLiveData<List<Artist>>()
    val genres = MutableLiveData<List<Genre>>()
    val playlists = MutableLiveData<List<PlaylistWithSongs>>()
    val historySongs = MutableLiveData<List<Song>>()
    val searchResults = MutableLiveData<List<Any>>()
    val navigationFlow = MutableSharedFlow<HomeNavigation>()

    /** History rows taken out by [clearHistory], until [restoreHistory] puts them back. */
    val pendingHistory = ArrayList<HistoryEntity>()

    init {
        viewModelScope.launch(Dispatchers.IO) { loadLibraryContentCoroutine() }
    }

    fun reload(type: ReloadType) = inOrder { forceReload(type) }

    /** The last playlist write or reload asked for; each one starts after it, so no reload reads rows a write before it is changing. */
    private var playlistWork: Job? = null

    @Synchronized
    private fun inOrder(block: suspend () -> Unit) {
        val before = playlistWork
        playlistWork = viewModelScope.launch(Dispatchers.IO) { before?.join(); block() }
    }

    fun fetchSongs() = songs.postValue(repository.query.songs())

    fun fetchAlbums() = albums.postValue(repository.query.albums())

    fun fetchArtists() = artists.postValue(repository.query.artists())

    fun fetchGenres() = genres.postValue(repository.query.genres())

    fun fetchPlaylists() = playlists.postValue(sortPlaylists(repository.roomRepository.playlistsWithSongs(), app.misc.AppPreferences.playlistSortOrder()))

    suspend fun fetchHistory() = observableHistorySongsCoroutine(this)

    fun fetchHistoryAsync() {
        viewModelScope.launch(Dispatchers.IO) { fetchHistory() }
    }

    /** The home screen shows no library sections, so there is nothing to load for it. */
    fun fetchHomeSections() {}

    /** Song suggestions are not shown by any screen of this app. */
    fun fetchSuggestions() {}

    fun fetchSongDownloaded() = downloadedSongs.postValue(repository.downloadSongs())

    fun recentSongs(): LiveData<List<Song>> = liveData(Dispatchers.IO) { recentSongs(this@LibraryViewModel) }

    fun playCountSongs(): LiveData<List<Song>> = liveData(Dispatchers.IO) { playCountSongs(this@LibraryViewModel) }

    fun lastAddedSongs(): LiveData<List<Song>> = liveData(Dispatchers.IO) { emit(repository.query.recentlyAddedSongs()) }

    fun searchLibrary(query: String?, filter: Filter) {
        viewModelScope.launch(Dispatchers.IO) {
            searchResults.postValue(repository.searchHelper.search(repository.query, query, filter))
        }
    }

    fun shuffleAll() {
        viewModelScope.launch(Dispatchers.IO) { shuffleSongs() }
    }

    fun importPlaylists() {
        viewModelScope.launch(Dispatchers.IO) { importPlaylistsCoroutine(this@LibraryViewModel) }
    }

    fun navigate(navigation: HomeNavigation) {
        viewModelScope.launch { navigateCoroutine(navigation, this@LibraryViewModel) }
    }

    /** Adds [songs] to the playlist named [playlistName], creating it when there is none. */
    fun addToPlaylist(context: Context, playlistName: String, songs: List<Song>) {
        inOrder {
            val room = repository.roomRepository
            val playlistId = room.playlistDao.playlist(playlistName).firstOrNull()?.playlistId
                ?: room.createPlaylist(playlistName)
            room.insertSongs(songs.map { it.toSongEntity(playlistId) })
            forceReload(ReloadType.Playlists)
            PlaybackHelper.favoriteStateChanged(context)
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    context, context.getString(R.string.added_song_count_to_playlist, songs.size, playlistName),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    fun addToPlaylist(context: Context, playlistId: Long, songs: List<Song>) {
        inOrder {
            repository.roomRepository.insertSongs(songs.map { it.toSongEntity(playlistId) })
            forceReload(ReloadType.Playlists)
            PlaybackHelper.favoriteStateChanged(context)
            withContext(Dispatchers.Main) {
                Toast.makeText(context, context.getString(R.string.added_songs, songs.size), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** Creates a new playlist named [name] holding [songs]. */
    fun createPlaylist(context: Context, name: String, songs: List<Song>) {
        inOrder {
            val playlistId = repository.roomRepository.createPlaylist(name)
            repository.roomRepository.insertSongs(songs.map { it.toSongEntity(playlistId) })
            forceReload(ReloadType.Playlists)
            withContext(Dispatchers.Main) {
                Toast.makeText(context, context.getString(R.string.created_playlist_x, name), Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun renamePlaylist(playlistId: Long, name: String) = inOrder { renameRoomPlaylist(playlistId, name) }

    fun deleteSongsInPlaylists(playlists: List<PlaylistEntity>) = inOrder { repository.roomRepository.deletePlaylistSongs(playlists) }

    fun deletePlaylists(playlists: List<PlaylistEntity>) {
        inOrder {
            repository.roomRepository.deletePlaylists(playlists)
            forceReload(ReloadType.Playlists)
            PlaybackHelper.favoriteStateChanged(App.instance)
        }
    }

    /** Empties the history; the rows are kept in [pendingHistory] so they can be restored. */
    fun clearHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            pendingHistory.clear()
            pendingHistory.addAll(repository.historySongs())
            repository.roomRepository.historyDao.clearHistory()
            historySongs.postValue(emptyList())
        }
    }

    fun restoreHistoryAsync() {
        viewModelScope.launch(Dispatchers.Main) { restoreHistory() }
    }

    // ---- Online search (SearchOnlineFragment; the sources run in GetSearchResultCoroutine) ----

    /** The first page of online results (ActionFunction) and each further page (DispatchFunction). */
    val itemsData = MutableLiveData<List<SongItem>>()
    val appendedItems = MutableLiveData<List<SongItem>>()
    val suggestions = MutableLiveData<List<String>>()
    val loadingMore = MutableLiveData<Boolean>()

    /** The online results shown so far; [nextPage] is the source's token for the page after them. */
    val items = ArrayList<SongItem>()
    var nextPage: Any? = null
    var canLoadMore = true
    var isLoadingMore = false
    var videoType = ""
    var searchEngine = ""
    var searchJob: Job? = null

    fun search(query: String?, activity: MainActivity) {
        nextPage = null
        canLoadMore = true
        isLoadingMore = false
        viewModelScope.launch(Dispatchers.IO) { getSearchResultCoroutine(activity, this@LibraryViewModel, query ?: "") }
    }

    /** The search of [search] as a job on the repository (getSearchResult), its outcome reported as [Result.Success] or [Failed]. */
    fun RealRepository.getSearchResult(query: String, onResult: suspend (Result) -> Unit): Job = viewModelScope.launch(Dispatchers.IO) {
        onResult(try { getSearchResultCoroutine(App.instance, this@LibraryViewModel, query); Result.Success } catch (e: Exception) { Failed(e) })
    }

    /** Asks for the next page unless one is loading or the source gave no next page ("" or null). */
    fun searchNextPage(query: String, activity: MainActivity) {
        if (isLoadingMore || !canLoadMore || (nextPage as? String).isNullOrEmpty()) return
        isLoadingMore = true
        loadingMore.value = true
        viewModelScope.launch(Dispatchers.IO) { getMoreSearchResult(activity, query) }
    }

    fun searchOnline(query: String, lang: String): Job = viewModelScope.launch { searchSuggest(query, lang) }

    /** The source the shown results came from, reported with the next search. */
    fun updateSearch(query: String, engine: String) {
        searchEngine = engine
    }

    fun clearSearchResult() {
        items.clear()
        itemsData.postValue(emptyList())
    }

    companion object {
        /** The playlists in the playlists screen's order ("name", "name DESC", "playlist_song_count", ... DESC). */
        @JvmStatic
        fun sortPlaylists(playlists: List<PlaylistWithSongs>, sortOrder: String): List<PlaylistWithSongs> {
            val sorted = if (sortOrder.startsWith("playlist_song_count")) playlists.sortedBy { it.songs.size }
            else playlists.sortedBy { it.playlistEntity.name.lowercase() }
            return if (sortOrder.endsWith(" DESC")) sorted.reversed() else sorted
        }
    }
}
