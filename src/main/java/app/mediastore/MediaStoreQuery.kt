package app.mediastore

import android.content.Context
import android.database.Cursor
import code.com.music.app.model.Song
import code.com.music.app.repository.SongRepository

/** A query of the media store's songs (the folders screen asks for the songs of its files). */
class MediaStoreQuery(private val context: Context) {

    /** The songs matching [selection]; the blacklist leaves songs out unless [ignoreBlacklist]. */
    fun query(selection: String?, selectionArgs: Array<String>?, sortOrder: String, ignoreBlacklist: Boolean): Cursor? =
        SongRepository(context).makeSongCursor(selection, selectionArgs, sortOrder, !ignoreBlacklist)

    companion object {
        @JvmStatic
        fun toFileList(cursor: Cursor?): ArrayList<Song> = ArrayList(SongRepository.songsOf(cursor))
    }
}
