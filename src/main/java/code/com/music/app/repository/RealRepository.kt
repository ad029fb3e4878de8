package code.com.music.app.repository

import androidx.preference.PreferenceManager
import code.com.music.app.App
import code.com.music.app.db.SongEntity
import code.com.music.app.model.Song
import com.elnotor.v4appprofree.repository.SearchOnlineRepositoryImpl
import org.json.JSONArray

/** What the library view model reads and writes: the media store, the app's stores, search. */
class RealRepository(
    val query: SongRepository,
    val roomRepository: RealRoomRepository,
    val searchHelper: SearchRepository,
    /** The online search's suggestions (Google suggest through search.SearchService). */
    val suggestionSource: SearchOnlineRepositoryImpl,
) {
    fun historySongs() = roomRepository.historySongs()

    fun insert(song: Song) = roomRepository.insert(song)

    fun insertSongs(songs: List<SongEntity>) = roomRepository.insertSongs(songs)

    fun downloadSongs(): List<Song> = query.downloadSongs()

    /** Keeps [query] first among the recent online searches (the last 20, each once); [onError] if it can't be stored. */
    fun addToYouTubeHistory(query: String, onError: () -> Unit) {
        try {
            val prefs = PreferenceManager.getDefaultSharedPreferences(App.instance)
            val recent = JSONArray(prefs.getString("online_search_history", "[]"))
            val queries = listOf(query) + (0 until recent.length()).map { recent.getString(it) }.filter { it != query }
            prefs.edit().putString("online_search_history", JSONArray(queries.take(20)).toString()).apply()
        } catch (e: Exception) {
            onError()
        }
    }
}
