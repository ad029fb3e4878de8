package host

/*
 * Stand-in for Android's media store (the "media" content provider), for Robolectric runs and
 * tests: Robolectric has no media provider. It answers the MediaStore queries the app makes
 * (audio media, genres and their members, playlists and their members) from the audio files
 * really on the device's storage, with their tags read by jaudiotagger. The files are read again
 * at each query, so files added later (downloads, tests) show up. An album's art is the picture
 * embedded in one of its songs. A delete request (MediaStore.createDeleteRequest) is a screen the app
 * starts for a result; the user's "Allow" is [MediaStoreProvider.allowDeleteRequest]. Register it
 * with `MediaStoreProvider.register()` (Robolectric.setupContentProvider on the "media" authority).
 */

import android.app.Activity
import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.UriMatcher
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.fakes.RoboIntentSender
import java.io.File
import java.io.FileNotFoundException

class MediaStoreProvider : ContentProvider() {

    private val db: SQLiteDatabase by lazy {
        SQLiteDatabase.create(null).apply {
            execSQL(
                "CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT, title_key TEXT, " +
                    "track INTEGER, year INTEGER, duration INTEGER, date_added INTEGER, date_modified INTEGER, " +
                    "album_id INTEGER, album TEXT, album_key TEXT, artist_id INTEGER, artist TEXT, artist_key TEXT, " +
                    "composer TEXT, album_artist TEXT, genre_id INTEGER, genre TEXT, is_music INTEGER, mime_type TEXT, size INTEGER)"
            )
            execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY, name TEXT)")
            execSQL("CREATE TABLE playlist_members (_id INTEGER PRIMARY KEY, playlist_id INTEGER, audio_id INTEGER, play_order INTEGER)")
        }
    }

    override fun onCreate(): Boolean = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        scan()
        val where = selection?.takeIf { it.isNotBlank() }
        return when (matcher.match(uri)) {
            AUDIO -> db.query("audio", projection, where, selectionArgs, null, null, sortOrder)
            AUDIO_ID -> db.query("audio", projection, and("_id = " + ContentUris.parseId(uri), where), selectionArgs, null, null, sortOrder)
            GENRES -> db.query(
                "(SELECT DISTINCT genre_id AS _id, genre AS name FROM audio WHERE genre IS NOT NULL AND genre != '')",
                projection, where, selectionArgs, null, null, sortOrder
            )
            GENRE_MEMBERS -> db.query(
                "audio", projection, and("genre_id = " + uri.pathSegments[3].toLong(), where), selectionArgs, null, null, sortOrder
            )
            PLAYLISTS -> db.query("playlists", projection, where, selectionArgs, null, null, sortOrder)
            PLAYLIST_MEMBERS -> db.query(
                "(SELECT audio.*, playlist_members.play_order AS play_order, playlist_members.playlist_id AS playlist_id " +
                    "FROM playlist_members JOIN audio ON audio._id = playlist_members.audio_id)",
                projection, and("playlist_id = " + uri.pathSegments[3].toLong(), where), selectionArgs, null, null, sortOrder
            )
            else -> null
        }
    }

    private fun and(clause: String, where: String?) = if (where == null) clause else "$clause AND ($where)"

    /** Deleting a song deletes its file (what the system does when the user agrees) and tells the observers of its uri. */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        if (matcher.match(uri) != AUDIO_ID) return 0
        scan()
        val id = ContentUris.parseId(uri)
        val path = db.rawQuery("SELECT _data FROM audio WHERE _id = ?", arrayOf(id.toString())).use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: return 0
        File(path).delete()
        context!!.contentResolver.notifyChange(uri, null)
        return 1
    }

    /** An album's art: the embedded picture of the first of its songs that has one. */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        if (matcher.match(uri) != ALBUM_ART) throw FileNotFoundException(uri.toString())
        val picture = db.rawQuery("SELECT _data FROM audio WHERE album_id = ?", arrayOf(uri.lastPathSegment)).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }
                .firstNotNullOfOrNull { runCatching { AudioFileIO.read(File(it)).tag?.firstArtwork?.binaryData }.getOrNull() }
        } ?: throw FileNotFoundException(uri.toString())
        val file = File(context!!.cacheDir, "albumart-" + uri.lastPathSegment).apply { writeBytes(picture) }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    /** MediaStore.createDeleteRequest: the request screen, for the songs in the request's clip (each request its own). */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        if (method != "create_delete_request") return null
        val request = Intent("android.provider.action.DELETE_REQUEST").apply { clipData = extras!!.getParcelable<ClipData>("clip_data") }
        return Bundle().apply { putParcelable("result", PendingIntent.getActivity(context, ++requests, request, PendingIntent.FLAG_IMMUTABLE)) }
    }

    override fun getType(uri: Uri): String? = if (matcher.match(uri) == AUDIO_ID) "audio/*" else null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0

    /** Reads the audio files of the storage into the table again. */
    private fun scan() {
        val files = ArrayList<File>()
        roots().forEach { collect(it, files) }
        db.beginTransaction()
        try {
            db.delete("audio", null, null)
            files.sortedBy { it.path }.forEach { file -> db.insert("audio", null, values(file)) }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    private fun roots(): List<File> = listOfNotNull(Environment.getExternalStorageDirectory()) + extraRoots

    private fun collect(dir: File, into: MutableList<File>) {
        dir.listFiles()?.forEach { if (it.isDirectory) collect(it, into) else if (it.extension.lowercase() in AUDIO_EXTENSIONS) into.add(it) }
    }

    private fun values(file: File): ContentValues {
        val tag = runCatching { AudioFileIO.read(file) }.getOrNull()
        fun field(key: FieldKey) = runCatching { tag?.tag?.getFirst(key) }.getOrNull()?.takeIf { it.isNotBlank() }
        val title = field(FieldKey.TITLE) ?: file.nameWithoutExtension
        val artist = field(FieldKey.ARTIST) ?: "<unknown>"
        val album = field(FieldKey.ALBUM) ?: file.parentFile?.name ?: ""
        val genre = field(FieldKey.GENRE)
        return ContentValues().apply {
            put("_id", ids.getOrPut(file.absolutePath) { ids.size + 1L })
            put("_data", file.absolutePath)
            put("_display_name", file.name)
            put("title", title)
            put("title_key", title.lowercase())
            put("track", field(FieldKey.TRACK)?.toIntOrNull() ?: 0)
            put("year", field(FieldKey.YEAR)?.take(4)?.toIntOrNull() ?: 0)
            put("duration", (tag?.audioHeader?.trackLength ?: 0) * 1000L)
            put("date_added", added.getOrPut(file.absolutePath) { file.lastModified() / 1000 })
            put("date_modified", file.lastModified() / 1000)
            put("album_id", albumIds.getOrPut(album) { albumIds.size + 1L })
            put("album", album)
            put("album_key", album.lowercase())
            put("artist_id", artistIds.getOrPut(artist) { artistIds.size + 1L })
            put("artist", artist)
            put("artist_key", artist.lowercase())
            put("composer", field(FieldKey.COMPOSER))
            // No album-artist tag: the column stays empty, as in Android's media store.
            put("album_artist", field(FieldKey.ALBUM_ARTIST))
            if (genre != null) {
                put("genre_id", genreIds.getOrPut(genre) { genreIds.size + 1L })
                put("genre", genre)
            }
            put("is_music", 1)
            put("mime_type", "audio/" + file.extension.lowercase())
            put("size", file.length())
        }
    }

    companion object {
        private val AUDIO_EXTENSIONS = setOf("mp3", "m4a", "ogg", "flac", "wav", "opus")
        private const val AUDIO = 1
        private const val AUDIO_ID = 2
        private const val GENRES = 3
        private const val GENRE_MEMBERS = 4
        private const val PLAYLISTS = 5
        private const val PLAYLIST_MEMBERS = 6
        private const val ALBUM_ART = 7
        private val matcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI("media", "external/audio/media", AUDIO)
            addURI("media", "external/audio/media/#", AUDIO_ID)
            addURI("media", "external/audio/genres", GENRES)
            addURI("media", "external/audio/genres/#/members", GENRE_MEMBERS)
            addURI("media", "external/audio/playlists", PLAYLISTS)
            addURI("media", "external/audio/playlists/#/members", PLAYLIST_MEMBERS)
            addURI("media", "external/audio/albumart/#", ALBUM_ART)
        }

        /** Ids stay the same for a file, album, artist or genre while the process runs, as on a device. */
        private val ids = HashMap<String, Long>()
        private val added = HashMap<String, Long>()
        private val albumIds = HashMap<String, Long>()
        private val artistIds = HashMap<String, Long>()
        private val genreIds = HashMap<String, Long>()

        private var requests = 0

        /** Folders read besides the device storage. */
        @JvmField
        val extraRoots = ArrayList<File>()

        /** The user allows [activity]'s last delete request: its songs' files go, and the app gets RESULT_OK. */
        @JvmStatic
        fun allowDeleteRequest(activity: Activity) {
            val request = Shadows.shadowOf(activity).lastIntentSenderRequest
            val clip = Shadows.shadowOf((request.intentSender as RoboIntentSender).pendingIntent).savedIntent.clipData!!
            for (i in 0 until clip.itemCount) activity.contentResolver.delete(clip.getItemAt(i).uri, null, null)
            Shadows.shadowOf(activity).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null)
        }

        /** Installs the provider as the "media" authority of the Robolectric run. */
        @JvmStatic
        fun register(): MediaStoreProvider = Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
    }
}
