package code.com.music.app.repository

import android.content.Context
import android.database.Cursor
import android.provider.BaseColumns
import android.provider.MediaStore.Audio.AudioColumns
import android.provider.MediaStore
import app.data.db.BlacklistDatabase
import app.misc.AppPreferences
import app.music.model.Album
import app.music.model.Artist
import code.com.music.app.model.Genre
import code.com.music.app.model.Playlist
import code.com.music.app.model.Song
import java.text.Collator

/**
 * The device's songs as the media store lists them, grouped into albums, artists, genres and
 * playlists. Folders on the blacklist are left out.
 */
class SongRepository(private val context: Context) {

    fun songs(): List<Song> = songs(makeSongCursor(null, null, AppPreferences.songSortOrder()))

    fun getAllSongs(): List<Song> = songs()

    fun songs(query: String): List<Song> =
        songs(makeSongCursor("${AudioColumns.TITLE} LIKE ?", arrayOf("%$query%"), AppPreferences.songSortOrder()))

    fun song(id: Long): Song =
        songs(makeSongCursor("${BaseColumns._ID} = ?", arrayOf(id.toString()), null)).firstOrNull() ?: Song.EMPTY

    /** The songs whose files are in [paths] (folders screen). */
    fun songsByPaths(paths: List<String>): List<Song> {
        if (paths.isEmpty()) return emptyList()
        val selection = "${AudioColumns.DATA} IN (" + paths.joinToString(",") { "?" } + ")"
        return songs(makeSongCursor(selection, paths.toTypedArray(), null))
    }

    /** The songs in the download folder. */
    fun downloadSongs(): List<Song> = songs(
        makeSongCursor("${AudioColumns.DATA} LIKE ?", arrayOf(AppPreferences.getDownloadPath() + "/%"), AppPreferences.downloadSortOrder())
    )

    /** The newest songs first (last added). */
    fun recentlyAddedSongs(): List<Song> =
        songs(makeSongCursor(null, null, "${AudioColumns.DATE_ADDED} DESC"))

    fun albums(): List<Album> {
        val sortOrder = AppPreferences.albumSortOrder()
        // The song count is no column of the songs, so that order is applied to the albums.
        val byCount = sortOrder.startsWith("numsongs")
        val albums = splitIntoAlbums(
            songs(makeSongCursor(null, null, (if (byCount) "album_key" else sortOrder) + ", " + AppPreferences.albumSongSortOrder()))
        )
        return if (byCount) albums.sortedByDescending { it.songs.size } else albums
    }

    fun album(albumId: Long): Album = Album(
        albumId,
        songs(makeSongCursor("${AudioColumns.ALBUM_ID} = ?", arrayOf(albumId.toString()), AppPreferences.albumSongSortOrder()))
    )

    /**
     * Each artist with exactly their own songs, split into albums. An album artist's entry takes the
     * id of the artist of that name; it opens by name (AlbumArtistDetailsFragment).
     */
    fun artists(): List<Artist> {
        val songs = songs(makeSongCursor(null, null, AppPreferences.artistSortOrder + ", " + AppPreferences.albumSongSortOrder()))
        return if (AppPreferences.sharedPreferences.getBoolean("album_artists_only", false)) {
            songs.groupBy { it.albumArtist ?: it.artistName }
                .map { (name, list) -> Artist(splitIntoAlbums(list), true, (list.firstOrNull { it.artistName == name } ?: list.first()).artistId) }
                .let { sortArtists(it) }
        } else {
            songs.groupBy { it.artistId }.map { (id, list) -> Artist(splitIntoAlbums(list), false, id) }
        }
    }

    fun artist(artistId: Long): Artist = Artist(
        splitIntoAlbums(songs(makeSongCursor("${AudioColumns.ARTIST_ID} = ?", arrayOf(artistId.toString()), AppPreferences.albumSongSortOrder()))),
        false, artistId
    )

    fun albumArtist(name: String): Artist {
        val albums = splitIntoAlbums(songs(makeSongCursor("(album_artist = ? OR (album_artist IS NULL AND ${AudioColumns.ARTIST} = ?))", arrayOf(name, name), AppPreferences.albumSongSortOrder())))
        return Artist(albums, true, albums.firstOrNull()?.firstSong?.artistId ?: -1)
    }

    private fun sortArtists(artists: List<Artist>): List<Artist> {
        val collator = Collator.getInstance()
        val sorted = artists.sortedWith { a, b -> collator.compare(a.name, b.name) }
        return if (AppPreferences.artistSortOrder.contains("DESC")) sorted.reversed() else sorted
    }

    fun genres(): List<Genre> {
        val genres = ArrayList<Genre>()
        context.contentResolver.query(
            MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
            arrayOf(BaseColumns._ID, MediaStore.Audio.GenresColumns.NAME), null, null,
            MediaStore.Audio.GenresColumns.NAME
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                val count = genreSongs(id).size
                if (count > 0) genres.add(Genre(id, cursor.getString(1) ?: "", count))
            }
        }
        return genres
    }

    fun genreSongs(genreId: Long): List<Song> = songs(
        context.contentResolver.query(
            MediaStore.Audio.Genres.Members.getContentUri("external", genreId),
            baseProjection, BASE_SELECTION, null, AppPreferences.songSortOrder()
        )
    )

    /** The playlists of the device's media store (for importing them). */
    fun playlists(): List<Playlist> {
        val playlists = ArrayList<Playlist>()
        context.contentResolver.query(
            MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
            arrayOf(BaseColumns._ID, MediaStore.Audio.PlaylistsColumns.NAME), null, null,
            MediaStore.Audio.PlaylistsColumns.NAME
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                playlists.add(Playlist(id, cursor.getString(1) ?: "") {
                    songs(
                        context.contentResolver.query(
                            MediaStore.Audio.Playlists.Members.getContentUri("external", id),
                            baseProjection, BASE_SELECTION, null, MediaStore.Audio.Playlists.Members.PLAY_ORDER
                        )
                    )
                })
            }
        }
        return playlists
    }

    fun songs(cursor: Cursor?): List<Song> = songsOf(cursor)

    fun makeSongCursor(selection: String?, selectionValues: Array<String>?, sortOrder: String?, withBlacklist: Boolean = true): Cursor? {
        var where = BASE_SELECTION
        var args = selectionValues ?: emptyArray()
        if (selection != null && selection.isNotBlank()) where = "$where AND $selection"
        // Songs in blacklisted folders are left out.
        val blacklist = if (withBlacklist) BlacklistDatabase.getInstance(context).blacklist.map { it.toString() } else emptyList()
        if (blacklist.isNotEmpty()) {
            where += " AND " + blacklist.joinToString(" AND ") { "${AudioColumns.DATA} NOT LIKE ?" }
            args += blacklist.map { "$it%" }
        }
        return try {
            context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, baseProjection, where, args, sortOrder
            )
        } catch (e: SecurityException) {
            null
        }
    }

    private fun splitIntoAlbums(songs: List<Song>): List<Album> =
        songs.groupBy { it.albumId }.map { (id, list) -> Album(id, list) }

    companion object {
        /** The songs of a cursor made with [baseProjection]; the cursor is closed. */
        @JvmStatic
        fun songsOf(cursor: Cursor?): List<Song> {
            val songs = ArrayList<Song>()
            cursor?.use {
                while (it.moveToNext()) songs.add(songFromCursor(it))
            }
            return songs
        }

        private fun songFromCursor(cursor: Cursor): Song = Song(
            cursor.getLong(0),
            cursor.getString(1) ?: "",
            cursor.getInt(2),
            cursor.getInt(3),
            cursor.getLong(4),
            cursor.getString(5) ?: "",
            cursor.getLong(6),
            cursor.getLong(7),
            cursor.getString(8),
            cursor.getLong(9),
            cursor.getString(10) ?: "",
            cursor.getString(11),
            cursor.getString(12)
        )

        const val BASE_SELECTION = "${AudioColumns.IS_MUSIC} = 1 AND ${AudioColumns.TITLE} != ''"

        @JvmField
        val baseProjection = arrayOf(
            BaseColumns._ID, AudioColumns.TITLE, AudioColumns.TRACK, AudioColumns.YEAR,
            AudioColumns.DURATION, AudioColumns.DATA, AudioColumns.DATE_MODIFIED,
            AudioColumns.ALBUM_ID, AudioColumns.ALBUM, AudioColumns.ARTIST_ID, AudioColumns.ARTIST,
            AudioColumns.COMPOSER, "album_artist"
        )
    }
}
