package listeners

import code.com.music.app.model.Song

/** Song and album-details menu actions: the song's sheet and the album's song order. */
interface SongMenuListener {
    fun showSongDialog(song: Song)
    fun setSortOrder(sortOrder: Int)
}
