package code.com.music.app.library

import app.launch.ClickDispatcher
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
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J12: playlists are created, filled, renamed, saved as M3U, emptied and deleted in Room. */
@RunWith(RobolectricTestRunner::class)
class PlaylistsTest : LibraryTestBase() {
    @Test
    fun playlistLifeCycle() {
        val activity = LibraryTestSupport.launch()
        val fragment = LibraryTestSupport.openLibraryRow(activity, R.id.ll_playlists) as PlaylistsFragment
        val viewModel = fragment.libraryViewModel()
        val room = GlobalContext.get().get<RealRoomRepository>()
        assertTrue(LibraryTestSupport.waitFor { viewModel.songs.value?.size == 6 })
        val songs = viewModel.songs.value!!

        viewModel.createPlaylist(activity, "Trip", songs.take(2))
        assertTrue(LibraryTestSupport.waitFor { fragment.adapter?.dataSet?.size == 2 })
        var trip = fragment.playlists.single()
        assertEquals(2, trip.songs.size)

        viewModel.addToPlaylist(activity, "Trip", songs.drop(4))
        viewModel.renamePlaylist(trip.playlistEntity.playlistId, "Road trip")
        assertTrue(LibraryTestSupport.waitFor { room.playlistsWithSongs().single().let { it.playlistEntity.name == "Road trip" && it.songs.size == 4 } })
        trip = room.playlistsWithSongs().single()

        // "Save as file": the picked document gets the M3U.
        val dialog = SavePlaylistDialog().apply { arguments = bundleOf("extra_playlist" to trip) }
        activity.supportFragmentManager.beginTransaction().add(dialog, "save").commitNow()
        val started = shadowOf(activity).nextStartedActivityForResult
        val target = File(activity.cacheDir, "trip.m3u")
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(target)))
        assertTrue(LibraryTestSupport.waitFor { target.length() > 0 })
        val m3u = target.readText()
        assertTrue(m3u.startsWith("#EXTM3U"))
        assertEquals(4, m3u.lines().count { it.startsWith("#EXTINF:1,") })

        viewModel.deleteSongsInPlaylists(listOf(trip.playlistEntity))
        assertTrue(LibraryTestSupport.waitFor { room.playlistsWithSongs().single().songs.isEmpty() })
        viewModel.deletePlaylists(listOf(trip.playlistEntity))
        assertTrue(LibraryTestSupport.waitFor { room.playlistsWithSongs().isEmpty() })
    }

    @Test
    fun playlistNameChecks() {
        val existing = listOf(code.com.music.app.db.PlaylistEntity("Road"))
        assertEquals(R.string.playlist_name_empty, ClickDispatcher.checkPlaylistName("", existing))
        assertEquals(R.string.playlist_exists, ClickDispatcher.checkPlaylistName("road", existing))
        assertEquals(0, ClickDispatcher.checkPlaylistName("Beach", existing))
    }
}
