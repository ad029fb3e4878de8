/*
 * Groups albums into one artist entry, keyed by album-artist tag or by song artist as
 * isAlbumArtist selects, and derives its name, track count and song lists from the albums on every
 * read. Nothing is cached: each getter walks albums again and reaches the first song through
 * firstAlbum and Album.firstSong. Their EMPTY fallbacks let an artist with no albums still answer.
 * The order of sortedSongs follows a preference read at call time.
 */
package app.music.model

import app.misc.AppPreferences
import code.com.music.app.model.Song
import code.com.music.app.util.ShareUtils
import java.text.Collator

class Artist(val albums: List<Album>, val isAlbumArtist: Boolean, val id: Long) {
    companion object {
        @JvmField
        val EMPTY = Artist(emptyList(), false, -1L)
    }

    /**
     * Takes the album-artist or song-artist name, keeps "Various Artists" as it is, and maps names
     * that ShareUtils reports unknown to "Unknown Artist".
     */
    val name: String
        get() {
            val albumName: String?
            if (isAlbumArtist) {
                albumName = albumArtistName
            } else {
                albumName = firstAlbum.firstSong.artistName
            }
            return when {
                albumName?.isNotEmpty() == true && albumName == "Various Artists" -> "Various Artists"
                ShareUtils.isArtistNameUnknown(albumName) -> "Unknown Artist"
                else -> albumName!!
            }
        }

    /** The name an album-artist entry is grouped and opened under: the album-artist tag, else the song artist. */
    val albumArtistName: String
        get() = firstAlbum.firstSong.let { it.albumArtist ?: it.artistName }

    val trackCount: Int
        get() = albums.sumBy { it.songs.size }

    /**
     * Builds a new list on each read, album by album in list order.
     */
    val allSongs: ArrayList<Song>
        get() = ArrayList<Song>().apply {
            albums.forEach { album ->
                addAll(album.songs)
            }
        }

    val sortedSongs: List<Song>
        get() {
            val collator = Collator.getInstance()
            // The preference is read on each call, and an unrecognised value throws
            // IllegalArgumentException. Title and album orders use the default-locale Collator, so
            // accents and case sort by locale rules.
            return allSongs.sortedWith(when (AppPreferences.artistDetailSongSortOrder) {
                "title_key" -> Comparator<Song> { song1, song2 -> collator.compare(song1.title, song2.title) }
                "title_key DESC" -> Comparator<Song> { song1, song2 -> collator.compare(song2.title, song1.title) }
                "album" -> Comparator<Song> { song1, song2 -> collator.compare(song1.albumName, song2.albumName) }
                "duration DESC" -> compareByDescending<Song> { it.duration }
                "year DESC" -> compareByDescending<Song> { it.year }
                else -> throw IllegalArgumentException("invalid ${AppPreferences.artistDetailSongSortOrder}")
            })
        }

    val firstAlbum: Album
        get() = albums.firstOrNull() ?: Album.EMPTY

    override fun toString(): String {
        return "Artist(id=$id, albums=$albums, isAlbumArtist=$isAlbumArtist)"
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is Artist -> false
        id != other.id -> false
        albums != other.albums -> false
        isAlbumArtist != other.isAlbumArtist -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + albums.hashCode()
        result = 31 * result + isAlbumArtist.hashCode()
        return result
    }
}
