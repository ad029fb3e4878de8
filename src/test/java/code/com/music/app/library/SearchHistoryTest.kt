/*
 * Tests the search screen and the song-history lists of the launched app. The search tests type
 * into the screen's text field and poll the adapter, whose data set mixes string headers with
 * Song, Artist and Genre items. They then check the grouped results, the highlight span in a row,
 * and which of the voice and clear buttons show. The favourites and history tests write through
 * PlaybackHelper or RealRoomRepository and open the list screen. They poll its QuickActionsAdapter
 * because the lists load asynchronously. The history test moves the clocks between two inserts so
 * their times differ, which decides the recent list's order.
 */
package code.com.music.app.library

import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import app.music.model.Artist
import viewholder.SearchViewHolder
import code.com.music.app.fragments.other.DetailListFragment
import code.com.music.app.fragments.search.SearchFragment
import code.com.music.app.model.Genre
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.model.Song
import code.com.music.app.repository.RealRoomRepository
import com.elnotor.v4appprofree.R
import androidx.core.os.bundleOf
import app.adapter.queue.QuickActionsAdapter
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.io.File
import code.com.music.app.fragments.LibraryViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Local search; history, play counts and favourites. */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest : LibraryTestBase() {
    @Test
    fun searchFindsItemsByTheirWords() {
        val activity = LibraryTestSupport.launch()
        val search = LibraryTestSupport.openLibraryRow(activity, R.id.ll_search) as SearchFragment
        // Nothing typed yet: voice search shows, the clear button does not.
        assertEquals(listOf(android.view.View.VISIBLE, android.view.View.GONE), listOf(search.binding.voiceSearch.visibility, search.binding.clearText.visibility))
        // Only the text is set, with no submit. The results arrive later, so the adapter is
        // polled.
        search.binding.contentFrame.setText("rain")
        assertTrue(LibraryTestSupport.waitFor { search.adapter!!.dataSet.isNotEmpty() })
        val found = search.adapter!!.dataSet
        // Only the two titles containing "rain" appear among the songs.
        assertEquals(setOf("Morning Rain", "Evening Rain"), found.filterIsInstance<Song>().map { it.title }.toSet())
        // The artists group.
        val artists = found.drop(found.indexOf(activity.getString(R.string.artists)) + 1).takeWhile { it !is String }
        assertEquals(listOf("Anna Rain"), artists.map { (it as Artist).name })
        // No genre name contains "rain", so no Genre items appear.
        assertTrue(found.none { it is Genre })
        // A song row's artist line shows the match in the theme's primary colour.
        val row = found.indexOfFirst { it is Song }
        // The row is scrolled into view so that its view holder exists.
        search.binding.navigationView.scrollToPosition(row)
        assertTrue(LibraryTestSupport.waitFor { search.binding.navigationView.findViewHolderForAdapterPosition(row) != null })
        val line = (search.binding.navigationView.findViewHolderForAdapterPosition(row) as SearchViewHolder).subtitle!!.text as Spanned
        // The cl_primary attribute is resolved against the activity's theme to a colour value.
        val primary = TypedValue().also { activity.theme.resolveAttribute(R.attr.cl_primary, it, true) }.data
        // single() requires exactly one TextAppearanceSpan on the artist line.
        assertEquals(primary, line.getSpans(0, line.length, TextAppearanceSpan::class.java).single().textColor!!.defaultColor)

        search.binding.contentFrame.setText("jazz")
        // The lower-case query must find the Jazz genre.
        assertTrue(LibraryTestSupport.waitFor { search.adapter!!.dataSet.filterIsInstance<Genre>().map { it.name } == listOf("Jazz") })
    }

    @Test
    fun aChipOnTheEmptyFieldKeepsVoiceSearch() {
        val activity = LibraryTestSupport.launch()
        val search = LibraryTestSupport.openLibraryRow(activity, R.id.ll_search) as SearchFragment
        // The chip is tapped while the field is still empty, and the buttons must stay as they
        // were.
        search.requireView().findViewById<android.view.View>(R.id.chip_songs)!!.performClick()
        assertEquals(listOf(android.view.View.VISIBLE, android.view.View.GONE), listOf(search.binding.voiceSearch.visibility, search.binding.clearText.visibility))
    }

    @Test
    fun aSongMadeAFavouriteShowsOnTheFirstVisit() {
        val activity = LibraryTestSupport.launch()
        val viewModel = activity.getViewModel<LibraryViewModel>()
        // Both songs and playlists are awaited, so the view model has both loaded before the
        // favourite is toggled.
        assertTrue(LibraryTestSupport.waitFor { viewModel.songs.value?.size == 6 && viewModel.playlists.value != null })
        // The third song of the view model's list is used; it is matched by id below.
        PlaybackHelper.toggleFavorite(activity, viewModel.songs.value!![2])
        // currentFragment runs the main looper before it looks, so the favourites screen is in
        // place.
        activity.openFavorites()
        val favourites = LibraryTestSupport.currentFragment(activity) as DetailListFragment
        val list = favourites.binding!!.songsView as RecyclerView
        // The list must hold exactly that song.
        assertTrue(LibraryTestSupport.waitFor { (list.adapter as QuickActionsAdapter).songs.map { it.id } == listOf(viewModel.songs.value!![2].id) })
        // The heart (as in the player) takes it back: the open list follows.
        PlaybackHelper.toggleFavorite(activity, viewModel.songs.value!![2])
        // The second toggle empties the list that is already open, without opening it again.
        assertTrue(LibraryTestSupport.waitFor { (list.adapter as QuickActionsAdapter).songs.isEmpty() })
    }

    @Test
    fun historyAndPlayCountsListPlayedSongsAndDropMissingFiles() {
        val activity = LibraryTestSupport.launch()
        val viewModel = activity.getViewModel<LibraryViewModel>()
        assertTrue(LibraryTestSupport.waitFor { viewModel.songs.value?.size == 6 })
        val songs = viewModel.songs.value!!
        val room = GlobalContext.get().get<RealRoomRepository>()
        // Inserting a song records it in the history.
        room.insert(songs[0])
        // Played a minute later (the test clock stands still otherwise).
        org.robolectric.shadows.ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS)
        Thread.sleep(5)
        room.insert(songs[3])
        // songs[3] is counted twice and songs[0] once.
        repeat(2) { room.upsertSongInPlayCount(songs[3]) }
        room.upsertSongInPlayCount(songs[0])

        val recent = LibraryTestSupport.openLibraryRow(activity, R.id.ll_recent) as DetailListFragment
        val list = recent.binding!!.songsView as RecyclerView
        assertTrue(LibraryTestSupport.waitFor { (list.adapter as QuickActionsAdapter).songs.size == 2 })
        // The later insert, songs[3], comes first.
        assertEquals(songs[3], (list.adapter as QuickActionsAdapter).songs[0])

        // A song whose file is gone leaves the history and the play counts.
        File(songs[3].data).delete()
        val top = LibraryTestSupport.openLibraryRow(activity, R.id.ll_top) as DetailListFragment
        val topList = top.binding!!.songsView as RecyclerView
        // Only songs[0] remains in the top list, though songs[3] had more plays.
        assertTrue(LibraryTestSupport.waitFor { (topList.adapter as? QuickActionsAdapter)?.songs?.map { it.id } == listOf(songs[0].id) })
        // Reloading the history drops the deleted file there too.
        viewModel.fetchHistoryAsync()
        assertTrue(LibraryTestSupport.waitFor { viewModel.historySongs.value?.map { it.id } == listOf(songs[0].id) })
    }
}
