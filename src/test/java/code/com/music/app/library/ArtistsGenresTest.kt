/*
 * Drives the artist and genre screens through Robolectric the way a user would, using the six
 * tagged songs that LibraryTestSupport.launch writes into Music: three artists, three albums and
 * the genres Pop, Jazz and Rock, with two songs each. Each test launches the main activity and
 * reaches a list through openLibraryRow. It polls with waitFor until the list adapter fills, then
 * taps a row and checks the details fragment's adapters. Tag edits and the album_artists_only
 * preference come after launch, whose writeSongs would overwrite the files, and before the artists
 * list is opened.
 */
package code.com.music.app.library

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import app.music.model.Artist
import code.com.music.app.adapter.song.BaseSongAdapter
import code.com.music.app.fragments.artists.AbsArtistDetailsFragment
import code.com.music.app.fragments.artists.ArtistsFragment
import code.com.music.app.fragments.genres.GenreDetailsFragment
import code.com.music.app.fragments.genres.GenresFragment
import code.com.music.app.model.Genre
import com.elnotor.v4appprofree.R
import host.Catalogue
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.io.File

/** Artists (album artists too) and genres lists, and their details screens with the right songs. */
@RunWith(RobolectricTestRunner::class)
class ArtistsGenresTest : LibraryTestBase() {
    @Test
    fun artistsOpenDetailsWithAlbumsAndSongs() {
        val activity = LibraryTestSupport.launch()
        // openArtist already asserts three artists and two loaded songs, so the details screen
        // here is populated.
        val details = LibraryTestSupport.openArtist(activity, "Cold River")
        // Cold River has one album, River Walk, so the album adapter holds one entry.
        assertEquals(1, details.albumAdapter.dataSet.size)
        assertEquals("Cold River", details.binding!!.artistTitle.text.toString())

        // A picture picked for the artist shows at once (a 32-px picture; no placeholder is that size).
        val picture = File(activity.cacheDir, "picked.png").apply { writeBytes(Catalogue.png(java.awt.Color.ORANGE, 32)) }
        // The menu item starts an activity for result. The next two lines play the picker's part
        // by answering that same request with a file URI.
        details.handleMenuItem(RoboMenuItem(R.id.action_set_artist_image))
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The picture loads asynchronously, so the test polls. A width of 32 tells the picked
        // bitmap apart from whatever was shown before.
        assertTrue(LibraryTestSupport.waitFor { (details.binding!!.image.drawable as? BitmapDrawable)?.bitmap?.width == 32 })
    }

    @Test
    fun albumArtistEntryOpensAllTheirSongs() {
        val activity = LibraryTestSupport.launch()
        // Anna Rain is also the album artist of Blue Harbor's album: her entry holds four songs.
        File(LibraryTestSupport.musicDir, "Harbor").listFiles()!!.forEach {
            // Each Harbor file is read, given the new tag and committed back to disk. Launch wrote
            // the files first, so this edit is not overwritten.
            AudioFileIO.read(it).apply { tag.setField(FieldKey.ALBUM_ARTIST, "Anna Rain") }.commit()
        }
        // commit() writes synchronously, so the preference is in place before the artists list is
        // opened.
        app.misc.AppPreferences.sharedPreferences.edit().putBoolean("album_artists_only", true).commit()
        val artists = LibraryTestSupport.openLibraryRow(activity, R.id.ll_artists) as ArtistsFragment
        // Two entries are expected. Anna Rain owns Harbor through the new tag and Rain Songs
        // through her own untagged songs, and Cold River is the other entry.
        assertTrue(LibraryTestSupport.waitFor { artists.adapter?.dataSet?.size == 2 })
        // Items are cast to Artist to match by name, and indexOfFirst gives the adapter position
        // that tapRow scrolls to.
        LibraryTestSupport.tapRow(artists.recyclerView, artists.adapter!!.dataSet.indexOfFirst { (it as Artist).name == "Anna Rain" })
        // Four songs: her two on Rain Songs plus the two Harbor songs.
        assertTrue(LibraryTestSupport.waitFor { (LibraryTestSupport.currentFragment(activity) as? AbsArtistDetailsFragment)?.songAdapter?.songs?.size == 4 })
    }

    @Test
    fun albumArtistEntryOfUntaggedSongsOpensThem() {
        val activity = LibraryTestSupport.launch()
        // No song has an album-artist tag: each entry is the artist's, and opens their two songs.
        app.misc.AppPreferences.sharedPreferences.edit().putBoolean("album_artists_only", true).commit()
        val details = LibraryTestSupport.openArtist(activity, "Cold River")
        // Compared as a set, so the order of the songs in the entry is not checked.
        assertEquals(setOf("Cold Stream", "Deep River"), details.songAdapter!!.songs.map { it.title }.toSet())
    }

    @Test
    fun unknownArtistEntryOpensItsSong() {
        val activity = LibraryTestSupport.launch()
        // Without an artist tag the media store names the artist "<unknown>"; the row reads "Unknown Artist".
        AudioFileIO.read(File(LibraryTestSupport.musicDir, "River Walk/06 Deep River.wav")).apply { tag.deleteField(FieldKey.ARTIST) }.commit()
        app.misc.AppPreferences.sharedPreferences.edit().putBoolean("album_artists_only", true).commit()
        val artists = LibraryTestSupport.openLibraryRow(activity, R.id.ll_artists) as ArtistsFragment
        // Four entries are expected: Anna Rain, Blue Harbor, Cold River and Unknown Artist.
        assertTrue(LibraryTestSupport.waitFor { artists.adapter?.dataSet?.size == 4 })
        LibraryTestSupport.tapRow(artists.recyclerView, artists.adapter!!.dataSet.indexOfFirst { (it as Artist).name == "Unknown Artist" })
        // The unknown entry holds exactly the one untagged song.
        assertTrue(LibraryTestSupport.waitFor { (LibraryTestSupport.currentFragment(activity) as? AbsArtistDetailsFragment)?.songAdapter?.songs?.map { it.title } == listOf("Deep River") })
    }

    @Test
    fun genresOpenTheirSongs() {
        val activity = LibraryTestSupport.launch()
        val genres = LibraryTestSupport.openLibraryRow(activity, R.id.ll_genres) as GenresFragment
        // Three genres, one per album: Pop, Jazz and Rock.
        assertTrue(LibraryTestSupport.waitFor { genres.adapter?.dataSet?.size == 3 })
        val jazz = genres.adapter!!.dataSet.first { it.name == "Jazz" }
        // Both Harbor songs carry the Jazz tag.
        assertEquals(2, jazz.songCount)

        LibraryTestSupport.tapRow(genres.recyclerView, genres.adapter!!.dataSet.indexOf(jazz))
        // This waitFor result is not asserted. The cast on the next line fails if the details
        // screen never appears.
        LibraryTestSupport.waitFor { LibraryTestSupport.currentFragment(activity) is GenreDetailsFragment }
        val details = LibraryTestSupport.currentFragment(activity) as GenreDetailsFragment
        // The songs load after the fragment shows, so their count is polled separately.
        assertTrue(LibraryTestSupport.waitFor { details.songAdapter.songs.size == 2 })
        assertEquals(setOf("Harbor Lights", "Blue Night"), details.songAdapter.songs.map { it.title }.toSet())
    }
}
