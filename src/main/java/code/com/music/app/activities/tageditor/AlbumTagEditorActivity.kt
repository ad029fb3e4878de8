/*
 * Binds the album editor's four album-wide fields and hides the fields for single songs; save()
 * writes the changed values into every song of the album.
 */
package code.com.music.app.activities.tageditor

import android.view.View
import app.tageditor.AlbumTextWatcher
import code.com.music.app.model.Song
import code.com.music.app.repository.SongRepository
import com.elnotor.v4appprofree.R
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.Tag

/** Edits the album-wide tags of every song of an album (extra_id = the album id). */
class AlbumTagEditorActivity : AbsTagEditorActivity() {
    override val editorType = 0

    override fun loadSongs(id: Long): List<Song> = SongRepository(this).album(id).songs

    override fun setUpFields(tag: Tag?) {
        val song = songs.firstOrNull()
        // The hidden views are never bound through field(), so they are not in fields and save()
        // never writes them.
        for (id in intArrayOf(R.id.title_text, R.id.artist_text, R.id.track_text, R.id.lyrics_text)) {
            findViewById<View>(id)!!.visibility = View.GONE
        }
        // The album artist falls back to the song's artist name when albumArtist is null; the year
        // is shown only when it is above 0.
        val views = listOf(
            field(FieldKey.ALBUM, R.id.album_text, tag, song?.albumName),
            field(FieldKey.ALBUM_ARTIST, R.id.album_artist_text, tag, song?.albumArtist ?: song?.artistName),
            field(FieldKey.GENRE, R.id.genre_text, tag, null),
            field(FieldKey.YEAR, R.id.year_text, tag, song?.year?.takeIf { it > 0 }?.toString())
        )
        // Each watcher gets its field's 1-based position in this list, from album 1 to year 4.
        views.forEachIndexed { index, view -> view.addTextChangedListener(AlbumTextWatcher(this, index + 1)) }
    }
}
