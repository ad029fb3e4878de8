/*
 * Walks the albums tab of the library from a launched activity: opens an album's details by
 * tapping its row, reorders the album's songs with sort keys, and deletes two albums, one from the
 * details menu and one from the row's sheet. Each delete confirms an AlertDialog and then grants
 * the media store's delete request, after which the song files must be gone.
 */
package code.com.music.app.library

import albumitems.AlbumsHeaderItem
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.music.model.Album
import code.com.music.app.adapter.song.BaseSongAdapter
import code.com.music.app.fragments.albums.AlbumDetailsFragment
import code.com.music.app.fragments.albums.AlbumsFragment
import com.elnotor.v4appprofree.R
import host.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The albums tab (header + albums) opens an album's details, whose songs follow the sort and can be deleted. */
@RunWith(RobolectricTestRunner::class)
class AlbumsTest : LibraryTestBase() {
    @Test
    fun albumsOpenDetailsAndSortSongs() {
        val activity = LibraryTestSupport.launch()
        val albums = LibraryTestSupport.openLibraryRow(activity, R.id.ll_albums) as AlbumsFragment
        // The dataset holds four entries with a header first, so album rows start at index 1 and
        // are found by title rather than by position.
        assertTrue(LibraryTestSupport.waitFor { albums.adapter?.dataSet?.size == 4 })
        assertTrue(albums.adapter!!.dataSet[0] is AlbumsHeaderItem)
        val harbor = albums.adapter!!.dataSet.filterIsInstance<Album>().first { it.title == "Harbor" }

        // A tap on the album's row.
        LibraryTestSupport.tapRow(albums.recyclerView, albums.adapter!!.dataSet.indexOf(harbor))
        // The result is not asserted here; the cast on the next line fails if the details screen
        // never appeared.
        LibraryTestSupport.waitFor { LibraryTestSupport.currentFragment(activity) is AlbumDetailsFragment }
        val details = LibraryTestSupport.currentFragment(activity) as AlbumDetailsFragment
        assertTrue(LibraryTestSupport.waitFor { (details.binding?.recyclerView?.adapter as? BaseSongAdapter)?.songs?.size == 2 })
        assertEquals("Harbor", details.binding!!.albumTitle.text.toString())
        assertEquals("Blue Harbor • 2021", details.binding!!.albumText.text.toString())

        // title_key DESC puts Harbor Lights first; track, title_key keeps it first, so it has the
        // lower track number; plain title_key reverses the pair.
        details.applySortOrder("title_key DESC")
        assertEquals(listOf("Harbor Lights", "Blue Night"), (details.binding!!.recyclerView.adapter as BaseSongAdapter).songs.map { it.title })
        details.applySortOrder("track, title_key")
        assertEquals(listOf("Harbor Lights", "Blue Night"), (details.binding!!.recyclerView.adapter as BaseSongAdapter).songs.map { it.title })
        details.applySortOrder("title_key")
        assertEquals(listOf("Blue Night", "Harbor Lights"), (details.binding!!.recyclerView.adapter as BaseSongAdapter).songs.map { it.title })

        // "Delete from device": the system's delete request, once allowed, removes the album's songs.
        details.onMenuItemSelected(RoboMenuItem(R.id.action_delete_from_device))
        LibraryTestSupport.waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The delete needs the system's request to be granted; allowDeleteRequest answers it for
        // the activity.
        MediaStoreProvider.allowDeleteRequest(activity)
        assertTrue(LibraryTestSupport.waitFor { albums.libraryViewModel().albums.value?.none { it.title == "Harbor" } == true })
        // harbor was captured before deletion, so its song list still names the removed files.
        assertTrue(harbor.songs.none { File(it.data).exists() })
        // The confirmation dialog is closed once the delete goes through.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The media store's change notice refreshes the open details screen.
        assertTrue(LibraryTestSupport.waitFor { (details.binding!!.recyclerView.adapter as BaseSongAdapter).songs.isEmpty() })

        // A second delete, from another album's sheet, deletes that album's own songs.
        activity.onBackPressedDispatcher.onBackPressed()
        // After going back, River Walk is found by title in the albums list's data.
        val river = albums.adapter!!.dataSet.filterIsInstance<Album>().first { it.title == "River Walk" }
        // Waits until River Walk's row is bound in the list before its menu button is clicked.
        LibraryTestSupport.waitFor { albums.recyclerView.findViewHolderForAdapterPosition(albums.adapter!!.dataSet.indexOf(river)) != null }
        albums.recyclerView.findViewHolderForAdapterPosition(albums.adapter!!.dataSet.indexOf(river))!!.itemView.findViewById<android.view.View>(R.id.menu)!!.performClick()
        // The row's menu button opens a sheet whose delete entry leads to the same confirmation
        // and system request.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.ll_delete)!!.performClick()
        LibraryTestSupport.waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        MediaStoreProvider.allowDeleteRequest(activity)
        assertTrue(river.songs.none { File(it.data).exists() })
    }
}
