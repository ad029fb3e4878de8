package code.com.music.app.model

import online.SongItem
import java.io.Serializable

/**
 * One song of the library or of an online search. A local song has its file path in [data];
 * an online one has "link###extra" there and its source details in [songItem].
 */
open class Song(
    val id: Long,
    val title: String,
    val trackNumber: Int,
    val year: Int,
    val duration: Long,
    var data: String,
    val dateModified: Long,
    val albumId: Long,
    val albumName: String?,
    val artistId: Long,
    val artistName: String,
    val composer: String?,
    val albumArtist: String?,
    val coverUrl: String? = null,
    var isSelected: Boolean = false,
    var isPlaying: Boolean = false,
    var isCurrent: Boolean = false,
    var songItem: SongItem = SongItem()
) : Serializable {

    var isPaused: Boolean = false

    /** The picture shown while (or instead of) loading this song's cover. */
    val defaultCover: Int get() = com.elnotor.v4appprofree.R.drawable.default_album_art

    /** A song as the play-count table keeps it (no duration there). */
    constructor(
        id: Long, title: String, artistName: String, albumName: String?, albumId: Long, data: String,
        artistId: Long, genre: String?, year: Int, trackNumber: Int, size: Long, dateAdded: Long, playCount: Int
    ) : this(id, title, trackNumber, year, 0L, data, dateAdded, albumId, albumName, artistId, artistName, null, null)

    val subtitle: CharSequence
        get() = artistName

    override fun equals(other: Any?): Boolean =
        this === other || (other is Song && id == other.id && data == other.data && coverUrl == other.coverUrl)

    override fun hashCode(): Int = 31 * id.hashCode() + data.hashCode()

    override fun toString(): String = "Song(id=$id, title=$title, data=$data)"

    companion object {
        @JvmField
        val EMPTY = Song(-1, "", -1, -1, -1, "", -1, -1, "", -1, "", "", "")
    }
}
