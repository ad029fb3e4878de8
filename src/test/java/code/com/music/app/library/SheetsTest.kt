/*
 * Drives the library's bottom sheets under Robolectric. Each test launches the app through
 * LibraryTestSupport and opens the artist "Anna Rain". It opens a sheet by calling the adapter's
 * listener or long-pressing a row, then clicks a view in the latest dialog. Results are read from
 * shared state: the PlaybackHelper queue, the fragment now shown, the album's song order and the
 * next activity start Robolectric recorded. Loads and clicks settle asynchronously, so UI checks
 * go through waitFor, and each sheet is read with ShadowDialog.getLatestDialog() right after it
 * opens.
 */
package code.com.music.app.library

import android.content.Intent
import code.com.music.app.fragments.albums.AlbumDetailsFragment
import code.com.music.app.helper.PlaybackHelper
import com.elnotor.v4appprofree.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A song's option sheet acts on that song (queue, its album, share) and the sort sheet sets the order. */
@RunWith(RobolectricTestRunner::class)
class SheetsTest : LibraryTestBase() {
    @Test
    fun songSheetRowsActOnTheSong() {
        val activity = LibraryTestSupport.launch()
        val details = LibraryTestSupport.openArtist(activity, "Anna Rain")
        // Index 1 is the artist's second song. The same object is looked for in the queue and used
        // to reach its album.
        val song = details.songAdapter!!.songs[1]

        // The row's menu opens the song sheet; "Add to queue" queues that song.
        details.songAdapter!!.listener!!.showSongDialog(song)
        // The sheet is found as the latest dialog, so this has to follow showSongDialog directly;
        // a missing row fails at the !!.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.ll_add_to_queue)!!.performClick()
        // Enqueueing completes after the click returns, so the test polls the shared queue until
        // the song appears.
        assertTrue(LibraryTestSupport.waitFor { PlaybackHelper.playingQueue.contains(song) })

        // "Go to album" opens the song's album.
        details.songAdapter!!.listener!!.showSongDialog(song)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.ll_go_to_album)!!.performClick()
        assertTrue(LibraryTestSupport.waitFor { LibraryTestSupport.currentFragment(activity) is AlbumDetailsFragment })
        val album = LibraryTestSupport.currentFragment(activity) as AlbumDetailsFragment
        // The fragment is shown before its binding holds the title, so the title check waits
        // again.
        assertTrue(LibraryTestSupport.waitFor { album.binding?.albumTitle?.text?.toString() == "Rain Songs" })

        // The album's sort sheet (AlbumDetailsClickListener 4): "Z-A" reorders its songs.
        app.albums.ui.AlbumDetailsClickListener(album, 4).onClick(album.binding!!.songSortOrder)
        // The cast fails the test if some other dialog is the latest one.
        val sheet = ShadowDialog.getLatestDialog() as app.sort.SortBottomSheet
        sheet.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_sort)!!.let { rv ->
            LibraryTestSupport.waitFor { rv.findViewHolderForAdapterPosition(1) != null }
            rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        }
        // Z-A puts "Morning Rain" ahead of "Evening Rain", since M sorts after E.
        assertEquals(listOf("Morning Rain", "Evening Rain"), album.album.songs.map { it.title })
    }

    @Test
    fun shareFromTheSongAndArtistSheetsOpensOneChooser() {
        val activity = LibraryTestSupport.launch()
        val details = LibraryTestSupport.openArtist(activity, "Anna Rain")
        // Takes the next started activity and returns the action of the intent it wraps. A start
        // that is not a chooser yields null and fails the check. The suppression covers the
        // deprecated one-argument getParcelableExtra.
        @Suppress("DEPRECATION")
        fun sharedAction() = shadowOf(activity).nextStartedActivity.takeIf { it.action == Intent.ACTION_CHOOSER }
            ?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.action
        details.songAdapter!!.listener!!.showSongDialog(details.songAdapter!!.songs[0])
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.ll_share)!!.performClick()
        // Sharing one song sends a single item, so the chooser wraps ACTION_SEND.
        assertEquals(Intent.ACTION_SEND, sharedAction())

        // The artist sheet (a long press on the artist) shares all the artist's songs.
        val artists = LibraryTestSupport.openLibraryRow(activity, R.id.ll_artists) as code.com.music.app.fragments.artists.ArtistsFragment
        // Position 1 is the second artist row; the list loads asynchronously, so the row is
        // awaited before it is long-pressed.
        assertTrue(LibraryTestSupport.waitFor { artists.recyclerView.findViewHolderForAdapterPosition(1) != null })
        artists.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.ll_share)!!.performClick()
        // Sharing all of an artist's songs sends several items, hence ACTION_SEND_MULTIPLE.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sharedAction())
    }
}
