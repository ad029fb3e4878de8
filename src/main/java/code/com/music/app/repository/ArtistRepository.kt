package code.com.music.app.repository

import code.com.music.app.db.PlaylistEntity
import code.com.music.app.model.Song
import dao.PlaylistDao
import mapping.DurationUtils

/** The Room playlists offered by the "add to playlist" choosers. */
class ArtistRepository(private val playlistDao: PlaylistDao) {

    fun fetchPlaylists(): List<PlaylistEntity> = playlistDao.playlists()

    fun addToPlaylist(playlist: PlaylistEntity, songs: List<Song>) =
        playlistDao.insertSongs(songs.map { DurationUtils.toSongEntity(it, playlist.playlistId) })
}
