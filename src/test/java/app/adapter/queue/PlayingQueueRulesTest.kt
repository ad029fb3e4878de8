package app.adapter.queue

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.model.Song
import code.com.music.app.service.MusicService
import code.com.music.app.service.TestAudio
import com.elnotor.v4appprofree.R
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class PlayingQueueRulesTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var service: MusicService
    private lateinit var songs: List<Song>
    private lateinit var adapter: PlayingQueueAdapter

    @Before
    fun setUp() {
        songs = TestAudio.songs(tmp.root, 6)
        service = Robolectric.buildService(MusicService::class.java).create().get()
        PlaybackHelper.musicService = service
        PlaybackHelper.openQueue(3, songs, true)
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        adapter = PlayingQueueAdapter(activity, ArrayList(service.playingQueue), service.position, true, R.layout.item_queue)
    }

    @After
    fun tearDown() {
        PlaybackHelper.musicService = null
        stopKoin()
    }

    private fun titles() = service.playingQueue.map { it.title.removePrefix("Song ") }.joinToString("")

    /** Dragging rows keeps the position on the playing song, in both queues. */
    @Test
    fun movesKeepThePlayingSong() {
        adapter.onMoveItem(5, 1)
        assertEquals("162345", titles())
        assertEquals(4, service.position)
        adapter.onMoveItem(0, 5)
        assertEquals("623451", titles())
        assertEquals(3, service.position)
        adapter.onMoveItem(3, 0)
        assertEquals("462351", titles())
        assertEquals(0, service.position)
        adapter.onMoveItem(1, 4)
        assertEquals(0, service.position)
        assertEquals("Song 4", PlaybackHelper.currentSong.title)
        assertEquals(service.playingQueue, service.originalPlayingQueue)
    }

    /** A swipe removes its row (the playing one skips ahead first); the row menu removes too. */
    @Test
    fun swipeAndMenuRemoveRows() {
        QueueSongAction(adapter, 1).performAction()
        assertEquals("13456", titles())
        assertEquals("Song 4", PlaybackHelper.currentSong.title)
        adapter.updateQueue(service.position, service.playingQueue)
        QueueSongAction(adapter, 2).performAction()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1356", titles())
        assertEquals("Song 5", PlaybackHelper.currentSong.title)

        adapter.updateQueue(service.position, service.playingQueue)
        val list = RecyclerView(adapter.activity)
        list.layoutManager = LinearLayoutManager(adapter.activity)
        list.adapter = adapter
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val holder = list.findViewHolderForAdapterPosition(0) as PlayingQueueHolder
        holder.onItemSelected(RoboMenuItem(R.id.action_remove_from_playing_queue))
        assertEquals("356", titles())
        assertEquals(1, service.position)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Song 6", PlaybackHelper.currentSong.title)
    }
}
