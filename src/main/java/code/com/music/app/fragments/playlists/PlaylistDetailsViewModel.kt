/*
 * Gives the details screen one Room playlist and its songs as LiveData. Both are looked up by the
 * playlist id taken from the argument, and the argument's own song list is never used, so the
 * screen follows later database changes.
 */
package code.com.music.app.fragments.playlists

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import code.com.music.app.db.PlaylistEntity
import code.com.music.app.db.PlaylistWithSongs
import code.com.music.app.db.SongEntity
import code.com.music.app.repository.RealRoomRepository

/** One Room playlist and its songs, followed as they change. */
class PlaylistDetailsViewModel(private val repository: RealRoomRepository, private val playlist: PlaylistWithSongs) : ViewModel() {

    /**
     * Built once per ViewModel, so getPlaylist and playlistExists share this one observable query
     * instead of opening their own.
     */
    private val playlistLive: LiveData<PlaylistWithSongs?> = repository.playlistDao.playlistWithSongsObservable(playlist.playlistEntity.playlistId)

    fun getPlaylist(): LiveData<PlaylistWithSongs?> = playlistLive

    /**
     * The song rows come from the repository's query by playlist id, not from playlist.songs.
     */
    fun getSongs(): LiveData<List<SongEntity>> = repository.songsFromPlaylist(playlist.playlistEntity.playlistId)

    /** False once the playlist was deleted. */
    fun playlistExists(): LiveData<Boolean> = getPlaylist().map { it != null }
}
