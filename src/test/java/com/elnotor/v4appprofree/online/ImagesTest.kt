package com.elnotor.v4appprofree.online

import app.deezer.ArtistModel
import app.music.model.Album
import app.music.model.Artist
import audiocover.AudioFileCover
import code.com.music.app.model.Song
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.elnotor.v4appprofree.online.OnlineTestSupport.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.InputStream

/** An artist's picture comes from the Deezer lookup (not for the unknown artist); a local song shows the cover embedded in its file. */
@RunWith(RobolectricTestRunner::class)
class ImagesTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var support: OnlineTestSupport

    @After
    fun tearDown() {
        support.stop()
        stopKoin()
    }

    /** The picture bytes Glide's loader for [model] (as the app registers it) hands out. */
    private fun picture(model: Any): ByteArray {
        @Suppress("UNCHECKED_CAST")
        val loader = Glide.get(RuntimeEnvironment.getApplication()).registry.getModelLoaders(model).first() as ModelLoader<Any, *>
        val data = loader.buildLoadData(model, 100, 100, Options())!!
        var bytes: ByteArray? = null
        var error: Exception? = null
        @Suppress("UNCHECKED_CAST")
        (data.fetcher as DataFetcher<Any>).loadData(Priority.NORMAL, object : DataFetcher.DataCallback<Any> {
            override fun onDataReady(result: Any?) {
                bytes = (result as InputStream).readBytes()
            }

            override fun onLoadFailed(e: Exception) {
                error = e
            }
        })
        assertTrue(waitFor { bytes != null || error != null })
        return bytes ?: throw error!!
    }

    @Test
    fun artistPictureComesFromDeezerAndSongCoverFromItsFile() {
        support = OnlineTestSupport(tmp.root)
        support.launch()
        val track = support.catalogue.tracks.first { it.artist == "Blue Harbor" }
        val song = Song(1, track.title, 1, 2024, 1000, track.file.path, 0, 7, track.album, 3, track.artist, null, null)
        val artist = Artist(listOf(Album(7, listOf(song))), false, 3)

        // Deezer finds "Blue Harbor" and hands out its picture: the cover of its songs.
        assertArrayEquals(track.artwork, picture(ArtistModel(artist)))
        // A local song shows the cover embedded in its own file.
        assertArrayEquals(track.artwork, picture(AudioFileCover(track.file.path)))
        assertArrayEquals(track.artwork, picture(song))

        // Songs with no artist tag belong to "Unknown Artist": no one of that name is looked up.
        val asked = java.util.concurrent.CopyOnWriteArrayList<String>()
        support.server.raw().removeContext("/search/artist")
        support.server.raw().createContext("/search/artist") { asked.add(it.requestURI.query); it.sendResponseHeaders(404, -1); it.close() }
        val unknown = Artist(listOf(Album(8, listOf(Song(2, "Untagged", 1, 2024, 1000, track.file.path, 0, 8, "", 4, "", null, null)))), false, 4)
        runCatching { picture(ArtistModel(unknown)) }
        assertEquals(listOf<String>(), asked)
    }
}
