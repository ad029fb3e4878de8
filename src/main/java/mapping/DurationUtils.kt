/*
 * Copies a song's fields one by one into a storage row and back again. A field added to Song must
 * be copied in both directions here. The list form maps each row in order.
 */
package mapping

import code.com.music.app.db.HistoryEntity
import code.com.music.app.db.SongEntity
import code.com.music.app.model.Song

/** Converts between songs and the rows that store them. */
object DurationUtils {
    @JvmStatic
    fun toSongEntity(song: Song, playlistId: Long): SongEntity = SongEntity().apply {
        // The row also records the playlist it belongs to, and toSong drops that id.
        playlistCreatorId = playlistId
        id = song.id
        title = song.title
        trackNumber = song.trackNumber
        year = song.year
        duration = song.duration
        data = song.data
        dateModified = song.dateModified
        albumId = song.albumId
        albumName = song.albumName
        artistId = song.artistId
        artistName = song.artistName
        composer = song.composer
        albumArtist = song.albumArtist
    }

    @JvmStatic
    fun toSong(entity: SongEntity): Song = Song(
        entity.id, entity.title, entity.trackNumber, entity.year, entity.duration, entity.data,
        entity.dateModified, entity.albumId, entity.albumName, entity.artistId, entity.artistName,
        entity.composer, entity.albumArtist
    )

    @JvmStatic
    fun toSongs(entities: List<SongEntity>): List<Song> = entities.map { toSong(it) }
}

fun Song.toSongEntity(playlistId: Long): SongEntity = DurationUtils.toSongEntity(this, playlistId)

fun SongEntity.toSong(): Song = DurationUtils.toSong(this)

/**
 * A history row already holds its song, so it is returned directly without going through toSong.
 */
fun HistoryEntity.toSong(): Song = song
