/*
 * Exercises the online search screen against the local server that OnlineTestSupport starts fresh
 * for each test. The first test covers the full flow. Typed text yields suggestions, and tapping
 * one runs a search on the default source. Tapping a result plays its stream from the server's
 * /files/ path. The second test sets the config's "ym" to "1" to use the Lua source and checks
 * that every row's image matches its own track's artwork.
 */
package com.elnotor.v4appprofree.online

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.model.Song
import com.elnotor.v4appprofree.R
import com.elnotor.v4appprofree.fragments.SearchOnlineFragment
import com.elnotor.v4appprofree.online.OnlineTestSupport.Companion.waitFor
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** From the home screen, typing suggests, a search lists the configured source's results, a tap plays one. */
@RunWith(RobolectricTestRunner::class)
class OnlineSearchTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var support: OnlineTestSupport

    @Before
    fun setUp() {
        support = OnlineTestSupport(tmp.root)
    }

    @After
    fun tearDown() {
        support.stop()
        stopKoin()
    }

    @Test
    fun typingSuggestsAndTheChosenSuggestionIsSearchedAndPlayed() {
        val main = support.launch()
        val screen = support.openSearch(main)
        val binding = screen.binding!!

        (binding.titleView as TextView).text = "harbor"
        assertTrue(waitFor { screen.suggestAdapter.items.isNotEmpty() })
        // The artist's four song titles come first, and the artist name comes last.
        assertEquals(
            listOf("Blue Harbor Song 1", "Blue Harbor Song 2", "Blue Harbor Song 3", "Blue Harbor Song 4", "Blue Harbor"),
            screen.suggestAdapter.items
        )

        // Tapping the last suggestion searches it through ccMixter (no source configured).
        val suggestions = binding.contentFrame as RecyclerView
        // Row 4 is the "Blue Harbor" suggestion, the last one.
        assertTrue(waitFor { suggestions.findViewHolderForAdapterPosition(4) != null })
        suggestions.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        // The search for the artist name returns its four songs.
        assertTrue(waitFor { screen.getAdapter.items.size == 4 })
        val songs = screen.getAdapter.items.map { it as Song }
        assertEquals((1..4).map { "Blue Harbor Song $it" }, songs.map { it.title })
        // Each result's data begins with its own link followed by "###".
        assertTrue(songs.all { it.songItem.source == "ccmixter" && it.data.startsWith(it.songItem.link + "###") })
        // Once a search runs, the suggestion list hides and the results list shows.
        assertEquals(RecyclerView.GONE, suggestions.visibility)
        assertEquals(RecyclerView.VISIBLE, binding.bottomNavigation.visibility)

        // Tapping a result plays its stream as a one-song queue.
        val results = binding.bottomNavigation as RecyclerView
        assertTrue(waitFor { results.findViewHolderForAdapterPosition(1) != null })
        results.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(waitFor { PlaybackHelper.currentSong.title == "Blue Harbor Song 2" })
        assertEquals(1, PlaybackHelper.playingQueue.size)
        // The stream is served from the server's /files/ path, where OnlineTestSupport has
        // registered each track's length with the player.
        assertTrue(PlaybackHelper.currentSong.data.startsWith(support.server.url() + "/files/"))
    }

    /** The Lua source's rows (all id 0 and data "null###" until played) each show their own picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eachScriptSourceRowShowsItsOwnCover() {
        // "ym" set to "1" selects the Lua source.
        support.server.config.set(JSONObject().put("ym", "1"))
        val screen = support.openSearch(support.launch())
        SearchOnlineFragment.startSearch(screen, "song")
        val results = screen.binding!!.bottomNavigation as RecyclerView
        // Only the centre pixel is compared. NATIVE graphics mode is needed so the decoded and
        // shown bitmaps hold real pixels.
        fun centre(bitmap: Bitmap?) = bitmap?.getPixel(bitmap.width / 2, bitmap.height / 2)
        // The first page: four Anna Rain rows, then a Blue Harbor one.
        assertTrue(waitFor {
            // The check repeats until five rows exist and their images are bound. Each row's
            // catalogue track is found through its videoId, and images arrive asynchronously.
            screen.getAdapter.items.size >= 5 && (0..4).all { row ->
                val art = support.catalogue.track((screen.getAdapter.items[row] as Song).songItem.videoId!!)!!.artwork!!
                val shown = results.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<ImageView>(R.id.image_music)?.drawable
                centre((shown as? BitmapDrawable)?.bitmap) == centre(BitmapFactory.decodeByteArray(art, 0, art.size))
            }
        })
    }
}
