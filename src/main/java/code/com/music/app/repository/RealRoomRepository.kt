package code.com.music.app.repository

import app.data.db.HistoryDatabase
import code.com.music.app.db.HistoryEntity
import code.com.music.app.db.PlayCountEntity
import code.com.music.app.db.PlaylistEntity
import code.com.music.app.db.PlaylistWithSongs
import code.com.music.app.db.SongEntity
import code.com.music.app.model.Song
import dao.PlaylistDao
import dao.PlaylistDatabase
import mapping.DurationUtils

/**
 * The app's own stores: the Room playlists and play counts, and the recently-played history
 * (HistoryDatabase mode 0). Songs of the history are looked up in the media store.
 */
class RealRoomRepository(
    val playlistDao: PlaylistDao,
    /** The play-count DAO. */
    val dao: PlaylistDatabase,
    val historyDao: HistoryDatabase,
    private val songRepository: SongRepository,
    /** The name of the favourites playlist (R.string.favorites_not_translate). */
    private val favoritesName: String,
) {
    fun playlistsWithSongs(): List<PlaylistWithSongs> = playlistDao.playlistsWithSongs()

    fun createPlaylist(name: String): Long = playlistDao.createPlaylist(PlaylistEntity(name))

    fun insertSongs(songs: List<SongEntity>) = playlistDao.insertSongs(songs)

    /** Removes each song from the playlist it was listed in. */
    fun deleteSongsInPlaylist(songs: List<SongEntity>) =
        songs.forEach { playlistDao.deleteSongFromPlaylist(it.playlistCreatorId, it.id) }

    fun deleteSongsFromPlaylist(songs: List<SongEntity>) = deleteSongsInPlaylist(songs)

    fun deletePlaylistSongs(playlists: List<PlaylistEntity>) =
        playlists.forEach { playlistDao.deletePlaylistSongs(it.playlistId) }

    fun deletePlaylists(playlists: List<PlaylistEntity>) = playlistDao.deletePlaylists(playlists)

    /** The recently played songs, newest first, with the history rows they come from. */
    fun historySongs(): List<HistoryEntity> = historyDao.recentSongIds().map { (id, time) ->
        HistoryEntity(songRepository.song(id).takeIf { it.id != -1L } ?: missingSong(id), time)
    }

    /** The recently played songs, newest first. */
    fun fetch(): List<Song> = historySongs().map { it.song }.filter { it.data.isNotEmpty() }

    /** Records [song] as played now. */
    fun insert(song: Song) = historyDao.addSongId(song.id)

    /** Counts one more play of [song]. */
    fun upsertSongInPlayCount(song: Song) {
        val entry = dao.entry(song.id) ?: PlayCountEntity().apply {
            id = song.id
            path = song.data
            title = song.title
            artist = song.artistName
            album = song.albumName
            albumId = song.albumId
            artistId = song.artistId
            year = song.year
            track = song.trackNumber
            dateAdded = song.dateModified
        }
        entry.playCount += 1
        dao.upsert(entry)
    }

    fun songsFromPlaylist(playlistId: Long) = playlistDao.songsFromPlaylist(playlistId)

    private fun favoritesId(): Long =
        playlistDao.playlist(favoritesName).firstOrNull()?.playlistId ?: createPlaylist(favoritesName)

    fun isFavorite(song: Song): Boolean =
        playlistDao.playlist(favoritesName).firstOrNull()?.let { playlistDao.countSong(it.playlistId, song.id) > 0 } ?: false

    /** Adds [song] to the favourites playlist, or takes it out; true when it is a favourite now. */
    fun toggleFavorite(song: Song): Boolean {
        val id = favoritesId()
        return if (playlistDao.countSong(id, song.id) > 0) {
            playlistDao.deleteSongFromPlaylist(id, song.id)
            false
        } else {
            insertSongs(listOf(DurationUtils.toSongEntity(song, id)))
            true
        }
    }

    fun toSongs(entities: List<SongEntity>): List<Song> = DurationUtils.toSongs(entities)

    private fun missingSong(id: Long) =
        Song(id, "", 0, 0, 0, "", 0, 0, null, 0, "", null, null)
}
