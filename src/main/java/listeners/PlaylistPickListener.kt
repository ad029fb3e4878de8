package listeners

import code.com.music.app.db.PlaylistEntity

/** Answers the "add to playlist" picker: make a new playlist, or add to the one picked. */
interface PlaylistPickListener {
    fun onCreatePlaylist()
    fun onPlaylistSelected(entity: PlaylistEntity)
}
