/*
 * Drives the song and album tag editor activities from a Robolectric intent, edits their text
 * fields and cover state, presses save, waits for the activity to finish, then reads the audio
 * files back with jaudiotagger to check what was written. Each test starts from the songs that
 * setUp writes and registers, and looks one up through SongRepository to get its id and file path.
 */
package code.com.music.app.activities.tageditor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.Button
import org.robolectric.RuntimeEnvironment
import app.image.bitmap.BitmapResource
import app.tageditor.CoverArtTarget
import code.com.music.app.library.LibraryTestSupport
import code.com.music.app.repository.SongRepository
import com.elnotor.v4appprofree.R
import host.MediaStoreProvider
import host.StartApp
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The song and album tag editors write the changed fields and cover into the audio files. */
@RunWith(RobolectricTestRunner::class)
class TagEditorTest {

    @Before
    fun setUp() {
        MediaStoreProvider.register()
        LibraryTestSupport.writeSongs()
        StartApp.grantPermissions()
    }

    @After
    fun tearDown() {
        // Ends the Koin context the application started, so the next test's application can start
        // its own.
        stopKoin()
    }

    /**
     * Reads the tag straight from the file on disk, so assertions see what the editor saved rather
     * than any in-memory state.
     */
    private fun tag(path: String) = AudioFileIO.read(File(path)).tag

    @Test
    fun songEditorWritesTitleAlbumAndCover() {
        val app = RuntimeEnvironment.getApplication()
        val song = SongRepository(app).songs().first { it.title == "Morning Rain" }
        val intent = Intent(app, SongTagEditorActivity::class.java).putExtra("extra_id", song.id)
        val editor = Robolectric.buildActivity(SongTagEditorActivity::class.java, intent).setup().get()
        val save = editor.findViewById<Button>(R.id.save_tags)!!
        // The editor opens with the file's current values in its fields and with save disabled;
        // only an edit turns save on, as checked after the two setText calls.
        assertEquals("Morning Rain", editor.fields[FieldKey.TITLE]!!.text.toString())
        assertFalse(save.isEnabled)

        editor.fields[FieldKey.TITLE]!!.setText("Morning Sun")
        editor.fields[FieldKey.ALBUM]!!.setText("Sun Songs")
        assertTrue(save.isEnabled)
        // The picked picture, as the picker's load hands it to the cover target.
        val picture = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // Calls the target's ready callback directly with a 32 by 32 red bitmap, so the cover
        // changes without a real image load.
        CoverArtTarget(editor, editor.image, 1).onResourceReady(BitmapResource(picture, null), null)
        assertNotNull(editor.albumArtBitmap)

        save.performClick()
        // The file is read only once the editor is finishing, so the write has had time to
        // complete before the assertions run.
        assertTrue(LibraryTestSupport.waitFor { editor.isFinishing })
        val written = tag(song.data)
        assertEquals("Morning Sun", written.getFirst(FieldKey.TITLE))
        assertEquals("Sun Songs", written.getFirst(FieldKey.ALBUM))
        assertTrue(written.firstArtwork.binaryData.isNotEmpty())
    }

    @Test
    fun albumEditorChangesEverySongOfTheAlbumAndCanRemoveTheCover() {
        val app = RuntimeEnvironment.getApplication()
        val songs = SongRepository(app).songs().filter { it.albumName == "Harbor" }
        assertEquals(2, songs.size)
        // The album editor is keyed by album id, taken from the first of the two Harbor songs.
        val intent = Intent(app, AlbumTagEditorActivity::class.java).putExtra("extra_id", songs[0].albumId)
        val editor = Robolectric.buildActivity(AlbumTagEditorActivity::class.java, intent).setup().get()
        editor.fields[FieldKey.ALBUM]!!.setText("Harbour")
        // Delete cover only sets the deleteAlbumArt flag; the artwork is gone from the files only
        // after save, as the loop below checks for each song.
        editor.findViewById<Button>(R.id.delete_cover)!!.performClick()
        assertTrue(editor.deleteAlbumArt)
        editor.findViewById<Button>(R.id.save_tags)!!.performClick()
        assertTrue(LibraryTestSupport.waitFor { editor.isFinishing })
        for (song in songs) {
            assertEquals("Harbour", tag(song.data).getFirst(FieldKey.ALBUM))
            assertNull(tag(song.data).firstArtwork)
        }
    }
}
