/*
 * Exercises playlists end to end in the launched app. LibraryViewModel calls change the Room
 * tables, and the test reads the result back from RealRoomRepository (taken from Koin) and from
 * the PlaylistsFragment adapter. The first test follows one playlist from creation to deletion,
 * including the M3U export, whose document picker is answered with a cache file. The second drives
 * the same kinds of action through the row sheet, the details screen's menus and the confirmation
 * dialogs. The third checks the name rule alone. Each step waits for the previous asynchronous
 * write to show, since later steps read the playlist's id and songs back.
 */
package code.com.music.app.library

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.adapter.queue.PlaylistHeaderHolder
import app.launch.ClickDispatcher
import app.ui.dialogs.PlaylistEditSheet
import playlists.adapter.PlaylistViewHolder
import code.com.music.app.fragments.playlists.PlaylistDetailsFragment
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.dialogs.SavePlaylistDialog
import code.com.music.app.fragments.playlists.PlaylistsFragment
import code.com.music.app.repository.RealRoomRepository
import com.elnotor.v4appprofree.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Playlists are created, filled, renamed, saved as M3U, emptied and deleted in Room; the list's header; the details screen. */
@RunWith(RobolectricTestRunner::class)
class PlaylistsTest : LibraryTestBase() {
    @Test
    fun playlistLifeCycle() {
        val activity = LibraryTestSupport.launch()
        val fragment = LibraryTestSupport.openLibraryRow(activity, R.id.ll_playlists) as PlaylistsFragment
        val viewModel = fragment.libraryViewModel()
        val room = GlobalContext.get().get<RealRoomRepository>()
        // Waiting for all six songs fixes which songs take and drop pick below.
        assertTrue(LibraryTestSupport.waitFor { viewModel.songs.value?.size == 6 })
        val songs = viewModel.songs.value!!

        viewModel.createPlaylist(activity, "Trip", songs.take(2))
        // The adapter holds the header row plus the one playlist, hence 2.
        assertTrue(LibraryTestSupport.waitFor { fragment.adapter?.dataSet?.size == 2 })
        // single() also asserts that no other playlist exists.
        var trip = fragment.playlists.single()
        assertEquals(2, trip.songs.size)

        // The add (by name) and the rename (by id) are not awaited one by one. The next wait
        // checks both at once: four songs under the new name.
        viewModel.addToPlaylist(activity, "Trip", songs.drop(4))
        viewModel.renamePlaylist(trip.playlistEntity.playlistId, "Road trip")
        assertTrue(LibraryTestSupport.waitFor { room.playlistsWithSongs().single().let { it.playlistEntity.name == "Road trip" && it.songs.size == 4 } })
        // Read again so that trip carries four songs and the new name for the export and the
        // deletes below.
        trip = room.playlistsWithSongs().single()

        // "Save as file": the picked document gets the M3U.
        val dialog = SavePlaylistDialog().apply { arguments = bundleOf("extra_playlist" to trip) }
        // commitNow shows the dialog at once. The dialog starts the document request that the next
        // line fetches.
        activity.supportFragmentManager.beginTransaction().add(dialog, "save").commitNow()
        val started = shadowOf(activity).nextStartedActivityForResult
        val target = File(activity.cacheDir, "trip.m3u")
        // The picker is answered with a file URI in the cache, and the dialog writes the M3U
        // there.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(target)))
        // The file is written after the result arrives, so the test polls until it is non-empty.
        assertTrue(LibraryTestSupport.waitFor { target.length() > 0 })
        val m3u = target.readText()
        assertTrue(m3u.startsWith("#EXTM3U"))
        // There is one EXTINF line per song, four in all. Each sample is a 1-s tone, hence the
        // duration 1.
        assertEquals(4, m3u.lines().count { it.startsWith("#EXTINF:1,") })

        // deleteSongsInPlaylists empties the playlist but keeps it, and deletePlaylists then
        // removes it.
        viewModel.deleteSongsInPlaylists(listOf(trip.playlistEntity))
        assertTrue(LibraryTestSupport.waitFor { room.playlistsWithSongs().single().songs.isEmpty() })
        viewModel.deletePlaylists(listOf(trip.playlistEntity))
        assertTrue(LibraryTestSupport.waitFor { room.playlistsWithSongs().isEmpty() })
    }

    @Test
    fun playlistRowSheetAndDetailsMenus() {
        val activity = LibraryTestSupport.launch()
        val fragment = LibraryTestSupport.openLibraryRow(activity, R.id.ll_playlists) as PlaylistsFragment
        val viewModel = fragment.libraryViewModel()
        assertTrue(LibraryTestSupport.waitFor { viewModel.songs.value?.size == 6 })
        // The playlist starts with three songs, so the details header below reads 3.
        viewModel.createPlaylist(activity, "Trip", viewModel.songs.value!!.take(3))
        assertTrue(LibraryTestSupport.waitFor { fragment.adapter?.dataSet?.size == 2 })
        // The header (count, search, new, sort) spans the whole grid, not one of its two columns.
        val grid = fragment.recyclerView
        // In the two-column grid, only a full-span item gets the inner width: the width minus the
        // left and right padding.
        assertTrue(LibraryTestSupport.waitFor { grid.findViewHolderForAdapterPosition(0)?.itemView?.width == grid.width - grid.paddingLeft - grid.paddingRight })
        // Renamed from its row's sheet, the playlist shows its new name in the list.
        (grid.findViewHolderForAdapterPosition(1) as PlaylistViewHolder).menu!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.ll_rename)!!.performClick()
        assertTrue(LibraryTestSupport.waitFor { ShadowDialog.getLatestDialog() is PlaylistEditSheet })
        val sheet = ShadowDialog.getLatestDialog()
        // search_view is the sheet's name field, and tv_create confirms it.
        sheet.findViewById<TextView>(R.id.search_view)!!.text = "Lamp Wick"
        sheet.findViewById<android.view.View>(R.id.tv_create)!!.performClick()
        // The cast is needed because the data set mixes the header with playlists.
        assertTrue(LibraryTestSupport.waitFor { (fragment.adapter!!.dataSet[1] as code.com.music.app.db.PlaylistWithSongs).playlistEntity.name == "Lamp Wick" })
        LibraryTestSupport.tapRow(fragment.recyclerView, 1)
        assertTrue(LibraryTestSupport.waitFor { LibraryTestSupport.currentFragment(activity) is PlaylistDetailsFragment })
        val details = LibraryTestSupport.currentFragment(activity) as PlaylistDetailsFragment
        val list = details.binding!!.songsView as RecyclerView
        // Row 0 of the details list is the header and songs follow. The nullable cast lets lookups
        // return null while rows are not laid out yet.
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position) as PlaylistHeaderHolder?
        fun header(id: Int) = row(0)?.itemView?.findViewById<TextView>(id)?.text?.toString()
        // Three 1-s songs give "3 Songs • 0:03".
        assertTrue(LibraryTestSupport.waitFor { header(R.id.tv_songs) == "3 Songs • 0:03" })

        // The row menu's remove asks with the song's name in bold; the header then counts 2.
        val first = row(1)!!.getSong().title
        // The menu action is invoked on the holder directly. Its confirmation dialog appears
        // asynchronously.
        row(1)!!.onItemSelected(RoboMenuItem(R.id.action_remove_from_playlist))
        LibraryTestSupport.waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        val remove = ShadowDialog.getLatestDialog() as AlertDialog
        // toString() drops the bold styling, so this also checks that no markup tags are left in
        // the text.
        assertEquals("Remove $first from the playlist?", remove.findViewById<TextView>(android.R.id.message)!!.text.toString())
        remove.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Two 1-s songs remain: "2 Songs • 0:02".
        assertTrue(LibraryTestSupport.waitFor { header(R.id.tv_songs) == "2 Songs • 0:02" })

        // A rename from the screen's menu shows in the header and in the list; the overflow menu's "Add to queue" queues the playlist.
        details.onMenuItemSelected(RoboMenuItem(R.id.action_rename_playlist))
        // The rename dialog uses the same name field and create button ids as the sheet.
        ShadowDialog.getLatestDialog().apply { findViewById<TextView>(R.id.search_view)!!.text = "Road trip" }.findViewById<android.view.View>(R.id.tv_create)!!.performClick()
        // The header and the view model's list must both show the new name.
        assertTrue(LibraryTestSupport.waitFor { header(R.id.tv_title) == "Road trip" && viewModel.playlists.value?.single()?.playlistEntity?.name == "Road trip" })
        row(0)!!.menuButton!!.performClick()
        // pickPopupItem finds the item by id in the popup that the header's menu button just
        // opened.
        LibraryTestSupport.pickPopupItem(R.id.action_add_to_current_playing)
        // The queue gets the two songs left in the playlist.
        assertEquals(2, PlaybackHelper.playingQueue.size)

        // The menu's delete asks with the playlist's name in bold, not its markup.
        details.onMenuItemSelected(RoboMenuItem(R.id.action_delete_playlist))
        assertTrue(LibraryTestSupport.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString() == "Delete the playlist Road trip?" })
        // Once deleted, the playlist stays out of the list: no reload started with the delete reads it back.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Room is checked first. The view model is checked only after a further pause.
        assertTrue(LibraryTestSupport.waitFor { GlobalContext.get().get<RealRoomRepository>().playlistsWithSongs().isEmpty() })
        // A condition that never holds runs the looper for 500 ms, so any reload already started
        // finishes before the view model is checked.
        LibraryTestSupport.waitFor(500) { false }
        // An empty list is expected here, not null.
        assertEquals(emptyList<Any>(), viewModel.playlists.value)
    }

    @Test
    fun playlistNameChecks() {
        val existing = listOf(code.com.music.app.db.PlaylistEntity("Road"))
        // An empty name gives the empty-name message.
        assertEquals(R.string.playlist_name_empty, ClickDispatcher.checkPlaylistName("", existing))
        // "road" collides with "Road", so the check ignores case.
        assertEquals(R.string.playlist_exists, ClickDispatcher.checkPlaylistName("road", existing))
        // 0 means the name is accepted.
        assertEquals(0, ClickDispatcher.checkPlaylistName("Beach", existing))
    }
}
