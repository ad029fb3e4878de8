package app.music.model

import code.com.music.app.model.Song

data class Album(val id: Long, val songs: List<Song>) {
    companion object {
        @JvmField
        val EMPTY = Album(-1L, emptyList())
    }

    val title: String?
        get() = firstSong.albumArtist

    val artistName: String
        get() = firstSong.artist

    /**
     * An empty album yields Song.emptySong, so the getters above never throw.
     */
    val firstSong: Song
        get() = songs.firstOrNull() ?: Song.emptySong
}
