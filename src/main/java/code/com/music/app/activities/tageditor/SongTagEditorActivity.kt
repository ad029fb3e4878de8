/*
 * Binds all eight fields for one song; each falls back to the song's stored value when the tag
 * lacks that field.
 */
package code.com.music.app.activities.tageditor

import android.view.View
import app.tageditor.SongTextWatcher
import code.com.music.app.model.Song
import code.com.music.app.repository.SongRepository
import com.elnotor.v4appprofree.R
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.Tag

/** Edits one song's tags (extra_id = the song id). */
class SongTagEditorActivity : AbsTagEditorActivity() {
    override val editorType = 1

    /**
     * A result with id -1 is dropped and songs is left empty: readTag then gives null, the fields
     * start empty, and save() has no file to write.
     */
    override fun loadSongs(id: Long): List<Song> = listOf(SongRepository(this).song(id)).filter { it.id != -1L }

    override fun setUpFields(tag: Tag?) {
        val song = songs.firstOrNull()
        // Genre and lyrics have no fallback; a year or track number of 0 or less is shown as
        // empty.
        val views = listOf(
            field(FieldKey.TITLE, R.id.title_text, tag, song?.title),
            field(FieldKey.ALBUM, R.id.album_text, tag, song?.albumName),
            field(FieldKey.ARTIST, R.id.artist_text, tag, song?.artistName),
            field(FieldKey.ALBUM_ARTIST, R.id.album_artist_text, tag, song?.albumArtist),
            field(FieldKey.GENRE, R.id.genre_text, tag, null),
            field(FieldKey.YEAR, R.id.year_text, tag, song?.year?.takeIf { it > 0 }?.toString()),
            field(FieldKey.TRACK, R.id.track_text, tag, song?.trackNumber?.takeIf { it > 0 }?.toString()),
            field(FieldKey.LYRICS, R.id.lyrics_text, tag, null)
        )
        // Each watcher gets its field's 1-based position, from title 1 to lyrics 8.
        views.forEachIndexed { index, view -> view.addTextChangedListener(SongTextWatcher(this, index + 1)) }
    }
}
