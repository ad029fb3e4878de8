package code.com.music.app.library

import code.com.music.app.fragments.folder.FoldersFragment
import code.com.music.app.helper.PlaybackHelper
import com.elnotor.v4appprofree.R
import folders.PlaylistChooserAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The folders screen walks from the storage root to the audio files and plays a file; back over the player closes it first. */
@RunWith(RobolectricTestRunner::class)
class FoldersTest : LibraryTestBase() {
    @Test
    fun foldersListFilesAndPlayOne() {
        val activity = LibraryTestSupport.launch()
        val folders = LibraryTestSupport.openLibraryRow(activity, R.id.ll_folders) as FoldersFragment
        val storages = folders.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.storages)!!
        assertEquals(1, (storages.adapter as PlaylistChooserAdapter).itemCount)
        LibraryTestSupport.waitFor { storages.findViewHolderForAdapterPosition(0) != null }
        storages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(folders.adapter!!.dataSet.any { it.name == "Music" })

        folders.onFileSelected(LibraryTestSupport.musicDir)
        folders.onFileSelected(File(LibraryTestSupport.musicDir, "Harbor"))
        assertEquals(listOf("03 Harbor Lights.wav", "04 Blue Night.wav"), folders.adapter!!.dataSet.map { it.name })

        // A tap on the second file plays the folder's songs from that one.
        folders.onFileSelected(folders.adapter!!.dataSet[1])
        assertTrue(LibraryTestSupport.waitFor { PlaybackHelper.playingQueue.size == 2 })
        assertEquals("Blue Night", PlaybackHelper.currentSong.title)

        // Back over the player closes it alone; with neither open it goes up a folder.
        activity.updatePanelState(false)
        assertTrue(LibraryTestSupport.waitFor { activity.isPanelExpanded() })
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isPanelExpanded())
        assertEquals("04 Blue Night.wav", folders.adapter!!.dataSet[1].name)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(LibraryTestSupport.waitFor { folders.adapter!!.dataSet.any { it.name == "Harbor" } })
    }
}
