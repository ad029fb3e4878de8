package app.music.model

import code.com.music.app.model.Song

data class Album(val id: Long, val songs: List<Song>) {
    companion object {
        @JvmField
        val EMPTY = Album(-1L, emptyList())
    }

    val title: String?
        get() = firstSong.albumName

    val artistName: String
        get() = firstSong.artistName

    val year: Int
        get() = firstSong.year

    /**
     * An empty album yields Song.EMPTY, so the getters above never throw.
     */
    val firstSong: Song
        get() = songs.firstOrNull() ?: Song.EMPTY
}
