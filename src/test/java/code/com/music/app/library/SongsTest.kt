package code.com.music.app.library

import code.com.music.app.fragments.songs.SongsFragment
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.repository.RealRoomRepository
import com.elnotor.v4appprofree.R
import mapping.DurationUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The songs tab lists the device's songs in the chosen order and adds one to a playlist. */
@RunWith(RobolectricTestRunner::class)
class SongsTest : LibraryTestBase() {
    @Test
    fun songsTabListsSortsAndAddsToPlaylist() {
        val activity = LibraryTestSupport.launch()
        val fragment = LibraryTestSupport.openLibraryRow(activity, R.id.ll_songs) as SongsFragment
        assertTrue(LibraryTestSupport.waitFor { fragment.adapter?.songs?.size == 6 })
        assertEquals("Blue Night", fragment.adapter!!.songs.first().title)

        // Z-A (the third label of the sort sheet).
        fragment.setSortOrder(2)
        assertTrue(LibraryTestSupport.waitFor { fragment.adapter!!.songs.first().title == "Morning Rain" })

        // A tap plays the list from that row; a long press selects the row.
        LibraryTestSupport.tapRow(fragment.recyclerView, 3)
        assertTrue(LibraryTestSupport.waitFor { PlaybackHelper.playingQueue.size == 6 })
        assertEquals(fragment.adapter!!.songs[3], PlaybackHelper.currentSong)
        fragment.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        assertEquals(listOf<Any>(fragment.adapter!!.songs[0]), fragment.adapter!!.selectedItems)
        fragment.adapter!!.release()

        // The row button offers the playlists; "new playlist" with a name stores the song there.
        val song = fragment.adapter!!.songs[1]
        fragment.addSongToPlaylist(song)
        assertTrue(LibraryTestSupport.waitFor { ShadowDialog.getLatestDialog() is app.ui.dialogs.PlaylistChooserSheet })
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.ll_new_playlist)!!.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<android.widget.EditText>(R.id.search_view)!!.setText("Road")
        sheet.findViewById<android.view.View>(R.id.tv_create)!!.performClick()
        val room = GlobalContext.get().get<RealRoomRepository>()
        assertTrue(LibraryTestSupport.waitFor {
            room.playlistsWithSongs().any { p -> p.playlistEntity.name == "Road" && DurationUtils.toSongs(p.songs) == listOf(song) }
        })
    }
}
