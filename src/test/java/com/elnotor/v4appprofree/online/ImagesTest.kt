package com.elnotor.v4appprofree.online

import android.graphics.Bitmap
import android.graphics.Color
import app.deezer.ArtistModel
import app.music.model.Album
import app.music.model.Artist
import audiocover.AudioFileCover
import code.com.music.app.model.Song
import com.bumptech.glide.Glide
import com.elnotor.v4appprofree.online.OnlineTestSupport.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** J23: an artist's picture comes from the Deezer lookup; a local song shows the cover embedded in its file. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImagesTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var support: OnlineTestSupport

    @After
    fun tearDown() {
        support.stop()
        stopKoin()
    }

    private fun load(model: Any): Bitmap {
        val future = Glide.with(RuntimeEnvironment.getApplication()).asBitmap().load(model).submit()
        assertTrue(waitFor { future.isDone })
        return future.get()
    }

    @Test
    fun artistPictureComesFromDeezerAndSongCoverFromItsFile() {
        support = OnlineTestSupport(tmp.root)
        support.launch()
        val track = support.catalogue.tracks.first { it.artist == "Blue Harbor" }
        val song = Song(1, track.title, 1, 2024, 1000, track.file.path, 0, 7, track.album, 3, track.artist, null, null)
        val artist = Artist(listOf(Album(7, listOf(song))), false, 3)

        // Deezer finds "Blue Harbor" and hands out its picture: the blue cover of its songs.
        assertEquals(Color.rgb(0x15, 0x65, 0xC0), load(ArtistModel(artist)).getPixel(10, 10))
        // The song's own file holds the same cover.
        assertEquals(Color.rgb(0x15, 0x65, 0xC0), load(AudioFileCover(track.file.path)).getPixel(10, 10))
        assertEquals(Color.rgb(0x15, 0x65, 0xC0), load(song).getPixel(10, 10))
    }
}
