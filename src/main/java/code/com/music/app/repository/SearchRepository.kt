package code.com.music.app.repository

import android.content.Context
import code.com.music.app.fragments.search.Filter
import com.elnotor.v4appprofree.R

/**
 * The local search: songs, albums, artists, album artists, genres and playlists whose names hold
 * the query (case ignored), each group under its header.
 */
class SearchRepository(private val context: Context, private val roomRepository: RealRoomRepository) {

    fun search(source: SongRepository, query: String?, filter: Filter): List<Any> {
        val results = ArrayList<Any>()
        if (query.isNullOrBlank()) return results
        fun matches(text: String?) = text?.contains(query, ignoreCase = true) == true
        fun addGroup(header: Int, items: List<Any>) {
            if (items.isNotEmpty()) {
                results.add(context.getString(header))
                results.addAll(items)
            }
        }
        fun wanted(kind: Filter) = filter == Filter.NO_FILTER || filter == kind

        val songs = source.songs()
        if (wanted(Filter.SONGS)) addGroup(R.string.songs, songs.filter { matches(it.title) })
        if (wanted(Filter.ARTISTS)) addGroup(R.string.artists, source.artists().filter { matches(it.name) })
        if (wanted(Filter.ALBUMS)) addGroup(R.string.albums, source.albums().filter { matches(it.title) })
        if (wanted(Filter.ALBUM_ARTISTS)) addGroup(
            R.string.album_artist,
            songs.mapNotNull { it.albumArtist }.distinct().filter { matches(it) }.map { source.albumArtist(it) }
        )
        if (wanted(Filter.GENRES)) addGroup(R.string.genres, source.genres().filter { matches(it.name) })
        if (wanted(Filter.PLAYLISTS)) addGroup(
            R.string.playlists, roomRepository.playlistsWithSongs().filter { matches(it.playlistEntity.name) }
        )
        return results
    }
}
