/*
 * Runs the download path against the local server. A search result's download button saves that
 * catalogue file in the download folder, and the Downloads tab then lists, plays and shuffles the
 * saved files. Setup steps come in a fixed order. The extra catalogue track is written before
 * OnlineTestSupport reads the catalogue folder. The media store is registered with the public
 * Downloads folder as an extra root. The download service is bound before any activity starts.
 */
package com.elnotor.v4appprofree.online

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.misc.AppPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.recycler.ItemViewHolder
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.service.MusicService
import code.com.music.app.model.Song
import com.elnotor.v4appprofree.R
import com.elnotor.v4appprofree.adapter.SongDownloadAdapter
import com.elnotor.v4appprofree.fragments.DownloadFragment
import com.elnotor.v4appprofree.fragments.SearchOnlineFragment
import com.elnotor.v4appprofree.online.OnlineTestSupport.Companion.waitFor
import headers.SongsHeaderItem
import host.Catalogue
import host.MediaStoreProvider
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

/** A result is downloaded into the download folder, and the Downloads screen lists and plays it. */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var support: OnlineTestSupport

    @Before
    fun setUp() {
        // One title holding characters no file name may hold.
        File(tmp.root, "catalogue").mkdirs()
        // The title holds '/', ':' and '?', and each becomes '_' in the saved name, so "Night/Day:
        // Live?" is saved as "Night_Day_ Live_.wav".
        Catalogue.writeSample(File(tmp.root, "catalogue/13 live.wav"), "Night/Day: Live?", "Cold River", "Live", java.awt.Color.GRAY)
        // Constructed after the write, so the catalogue it builds from the folder includes this
        // track.
        support = OnlineTestSupport(tmp.root)
        MediaStoreProvider.register()
        // Under Robolectric the public Downloads folder lies outside external storage: the media store reads it too.
        MediaStoreProvider.extraRoots.add(File(AppPreferences.getDownloadPath()))
        support.bindDownloadService()
    }

    @After
    fun tearDown() {
        // The extra roots list is shared beyond this test, so it is emptied before the next one
        // runs.
        MediaStoreProvider.extraRoots.clear()
        support.stop()
        stopKoin()
    }

    /**
     * The binding's bottomNavigation field holds the results list, hence the cast. Rows are laid
     * out asynchronously, so the helper waits for the row before pressing its OK button.
     */
    private fun download(screen: SearchOnlineFragment, row: Int) {
        val results = screen.binding!!.bottomNavigation as RecyclerView
        assertTrue(waitFor { results.findViewHolderForAdapterPosition(row) != null })
        (results.findViewHolderForAdapterPosition(row) as ItemViewHolder).binding.btnOk.performClick()
    }

    @Test
    fun downloadedSongIsSavedNamedAfterItsTitleAndListedOnTheDownloadsScreen() {
        val app = RuntimeEnvironment.getApplication()
        val main = support.launch()
        val screen = support.openSearch(main)
        SearchOnlineFragment.startSearch(screen, "night")
        // Only the added track matches "night", so exactly one result row is expected.
        assertTrue(waitFor { screen.getAdapter.items.size == 1 })

        download(screen, 0)
        val folder = File(AppPreferences.getDownloadPath())
        val saved = File(folder, "Night_Day_ Live_.wav")
        // The broadcast is awaited before the file is compared byte for byte with its catalogue
        // source.
        assertTrue(waitFor { shadowOf(app).broadcastIntents.any { it.action == "UPDATE DOWNLOAD FILE" } })
        // The toast names the sanitized title without its extension.
        assertEquals("Downloading Night_Day_ Live_", ShadowToast.getTextOfLatestToast())
        assertArrayEquals(support.catalogue.tracks.first { it.title == "Night/Day: Live?" }.file.readBytes(), saved.readBytes())

        // The same song again is kept beside the first.
        download(screen, 0)
        // A second download of the same title gets " (1)" before the extension instead of
        // overwriting the first file.
        assertTrue(waitFor { File(folder, "Night_Day_ Live_ (1).wav").exists() })

        // The Downloads screen lists the files under its header; a row plays them.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)!!.selectedItemId = R.id.downloadFragment
        assertTrue(waitFor { OnlineTestSupport.current(main) is DownloadFragment })
        val downloads = OnlineTestSupport.current(main) as DownloadFragment
        // Three entries: the header plus the two saved files.
        assertTrue(waitFor { downloads.adapter?.dataSet?.size == 3 })
        val adapter = downloads.adapter as SongDownloadAdapter
        assertTrue(adapter.dataSet[0] is SongsHeaderItem)
        val songs = adapter.dataSet.drop(1).map { it as Song }
        assertEquals(setOf(saved.path, File(folder, "Night_Day_ Live_ (1).wav").path), songs.map { it.data }.toSet())
        // Robolectric's player only prepares sources it has been given info for. Here each file
        // gets a length of 1000 ms and no preparation delay.
        songs.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.data), ShadowMediaPlayer.MediaInfo(1000, 0)) }

        val list = downloads.recyclerView
        assertTrue(waitFor { list.findViewHolderForAdapterPosition(1) != null })
        // Position 1 is the first song after the header, which is songs[0].
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(waitFor { PlaybackHelper.currentSong.data == songs[0].data })

        // The header's buttons show play all, shuffle and sort.
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView
        // createdFromResId tells which drawable resource each header button shows.
        mapOf(R.id.img_play_all to R.drawable.ic_play_arrow, R.id.img_shuffle to R.drawable.ic_shuffle, R.id.img_sort to R.drawable.ic_sort).forEach { (button, icon) ->
            assertEquals(icon, shadowOf(header.findViewById<android.widget.ImageView>(button)!!.drawable).createdFromResId)
        }
        // The header's shuffle button queues every downloaded song, shuffled.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.img_shuffle)!!.performClick()
        // The queue is compared as sets because shuffling changes the order.
        assertTrue(waitFor { PlaybackHelper.playingQueue.map { it.data }.toSet() == songs.map { it.data }.toSet() })
        assertTrue(waitFor { PlaybackHelper.musicService!!.shuffleMode == MusicService.SHUFFLE_MODE_SHUFFLE })
    }
}
