package code.com.music.app.repository

import code.com.music.app.db.SongEntity
import code.com.music.app.model.Song
import com.elnotor.v4appprofree.repository.SearchOnlineRepositoryImpl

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
}
