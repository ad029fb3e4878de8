/*
 * Exercises MusicService directly under Robolectric with four silent WAV files, whose 30 s length
 * TestAudio registers with the shadow MediaPlayer. setUp creates the service and hands it to
 * PlaybackHelper, so the helper's calls reach it. It also registers a receiver that appends the
 * action of each broadcast among five service actions to received. Tests drive playback through
 * PlaybackHelper and idle the main looper before asserting, so posted work and broadcasts have
 * landed. tearDown detaches the service and stops Koin.
 */
package code.com.music.app.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import code.com.music.app.appshortcuts.AppShortcutLauncherActivity
import host.MediaStoreProvider
import host.StartApp
import java.io.File
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import app.playback.support.ArtworkTarget
import androidx.core.content.ContextCompat
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.model.Song
import code.com.music.app.repository.RealRoomRepository
import org.koin.core.context.GlobalContext
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MusicServiceTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var service: MusicService
    private lateinit var songs: List<Song>
    /**
     * Holds actions in arrival order. Tests check membership only, since one change may send
     * several broadcasts.
     */
    private val received = ArrayList<String>()

    @Before
    fun setUp() {
        // Songs get ids 1 to 4, titles "Song 1" to "Song 4" and TestAudio's default length of 30
        // s.
        songs = TestAudio.songs(tmp.root, 4)
        service = Robolectric.buildService(MusicService::class.java).create().get()
        // PlaybackHelper reaches the service through this static reference, so it must be set
        // before any test drives playback.
        PlaybackHelper.musicService = service
        val filter = IntentFilter()
        listOf(MusicService.META_CHANGED, MusicService.QUEUE_CHANGED, MusicService.PLAY_STATE_CHANGED,
            MusicService.SHUFFLE_MODE_CHANGED, MusicService.REPEAT_MODE_CHANGED).forEach { filter.addAction(it) }
        // ContextCompat requires an export flag for a runtime receiver; RECEIVER_NOT_EXPORTED
        // takes only broadcasts from within the app.
        ContextCompat.registerReceiver(RuntimeEnvironment.getApplication(), object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent.action!!)
            }
        }, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    @After
    fun tearDown() {
        // Clearing the static reference keeps the next test from reaching this test's service.
        PlaybackHelper.musicService = null
        stopKoin()
    }

    /**
     * Runs the tasks due now on the main looper, where the service posts state changes and
     * broadcasts. Without this, asserts would see stale state.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun titles() = service.playingQueue.map { it.title }

    /** A queue plays; play/pause, next, back, seek, play next, add to queue and remove change what plays. */
    @Test
    fun playsAQueueAndAnnouncesEveryChange() {
        PlaybackHelper.openQueue(0, songs, true)
        idle()
        assertTrue(PlaybackHelper.isPlaying)
        assertEquals("Song 1", PlaybackHelper.currentSong.title)
        assertTrue(received.containsAll(listOf(MusicService.QUEUE_CHANGED, MusicService.META_CHANGED, MusicService.PLAY_STATE_CHANGED)))
        val counts = GlobalContext.get().get<RealRoomRepository>().dao
        // The play count is written off the main thread, so it is polled for up to 10 s. One start
        // of Song 1 gives a count of 1.
        assertTrue(StartApp.waitFor({ counts.entry(songs[0].id)?.playCount == 1 }, 10000))

        PlaybackHelper.pause()
        assertFalse(PlaybackHelper.isPlaying)
        PlaybackHelper.play()
        assertTrue(PlaybackHelper.isPlaying)

        PlaybackHelper.playNextSong()
        idle()
        assertEquals("Song 2", PlaybackHelper.currentSong.title)
        // seekTo returns the position it set; 1500 ms lies well inside the 30 s song.
        assertEquals(1500, PlaybackHelper.seekTo(1500))
        idle()
        assertEquals(1500, PlaybackHelper.position())
        PlaybackHelper.back()
        idle()
        assertEquals("Song 1", PlaybackHelper.currentSong.title)

        // Trace: the queue holds Songs 1 to 4 with Song 1 playing. playNext inserts Song 4 right
        // after it, and enqueue appends Song 2 at the end, so both songs appear twice.
        PlaybackHelper.playNext(songs[3])
        PlaybackHelper.enqueue(songs[1])
        assertEquals(listOf("Song 1", "Song 4", "Song 2", "Song 3", "Song 4", "Song 2"), titles())
        // Both copies of Song 4 go, leaving four entries, and Song 1 keeps playing.
        PlaybackHelper.delete(listOf(songs[3]))
        assertEquals(listOf("Song 1", "Song 2", "Song 3", "Song 2"), titles())
        assertEquals("Song 1", PlaybackHelper.currentSong.title)
    }

    /** A finished song moves on by the repeat mode; the end of the queue stops on its first song. */
    @Test
    fun repeatModesDecideWhatFollows() {
        // Starts at index 3, the last of the four songs.
        PlaybackHelper.openQueue(3, songs, true)
        idle()
        // With repeat off, the next position after the last song is -1 on a natural end (false)
        // but wraps to 0 when forced (true).
        assertEquals(-1, service.getNextPosition(false))
        assertEquals(0, service.getNextPosition(true))
        // Idling 31 s lets the 30 s song end. With no next position, the service returns to index
        // 0 and stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals(0, service.position)
        assertFalse(PlaybackHelper.isPlaying)

        // cycleRepeatMode steps none, all, this and back to none, as the three checks show.
        PlaybackHelper.cycleRepeatMode()
        assertEquals(MusicService.REPEAT_MODE_ALL, service.repeatMode)
        // Repeat all wraps both ways in four songs: next of 3 is 0, previous of 0 is 3.
        service.position = 3
        assertEquals(0, service.getNextPosition(false))
        service.position = 0
        assertEquals(3, service.getPreviousPosition(false))

        PlaybackHelper.cycleRepeatMode()
        assertEquals(MusicService.REPEAT_MODE_THIS, service.repeatMode)
        service.position = 2
        // Repeat this replays position 2 on a natural end, but a forced next still moves on to 3.
        assertEquals(2, service.getNextPosition(false))
        assertEquals(3, service.getNextPosition(true))
        PlaybackHelper.cycleRepeatMode()
        assertEquals(MusicService.REPEAT_MODE_NONE, service.repeatMode)
        idle()
        assertTrue(received.contains(MusicService.REPEAT_MODE_CHANGED))
    }

    /** Shuffle puts the playing song first and keeps it playing; unshuffle restores the order around it. */
    @Test
    fun shuffleKeepsTheCurrentSong() {
        PlaybackHelper.openQueue(2, songs, true)
        idle()
        // Shuffling moves the playing song, Song 3, to index 0 and keeps the pre-shuffle list in
        // originalPlayingQueue.
        service.updateShuffleMode(MusicService.SHUFFLE_MODE_SHUFFLE)
        assertEquals(0, service.position)
        assertEquals("Song 3", PlaybackHelper.currentSong.title)
        assertEquals(songs.map { it.title }.toSet(), titles().toSet())
        assertEquals(songs, service.originalPlayingQueue)
        // Unshuffling restores the original list and finds the playing song at index 2 again,
        // without stopping playback.
        service.updateShuffleMode(MusicService.SHUFFLE_MODE_NONE)
        assertEquals(songs.map { it.title }, titles())
        assertEquals(2, service.position)
        assertTrue(PlaybackHelper.isPlaying)
        idle()
        assertTrue(received.contains(MusicService.SHUFFLE_MODE_CHANGED))
    }

    /** A song whose album has no art: the session shows the bundled picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun sessionArtFallsBackToTheBundledPicture() {
        // onLoadFailed(null) is the path taken when album art cannot load, and it must still put a
        // bitmap into the builder. NATIVE graphics mode lets the bundled picture decode into a
        // real bitmap.
        val metadata = MediaMetadataCompat.Builder()
        ArtworkTarget(metadata, service) {}.onLoadFailed(null)
        assertNotNull(metadata.build().getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART))
    }

    /**
     * The "shuffle all" launcher shortcut starts the service's play.playlist: the library plays,
     * shuffled. "Last added" then plays newest first with shuffle off.
     */
    @Test
    fun shortcutPlaysItsPlaylist() {
        // The registered provider lets the library query find the files written next into the
        // external Music folder.
        MediaStoreProvider.register()
        // Modified times of 1e9, 2e9 and 3e9 ms make song 1 the oldest and song 3 the newest, so
        // newest first is the reversed file list.
        val files = TestAudio.songs(File(Environment.getExternalStorageDirectory(), "Music").apply { mkdirs() }, 3)
            .mapIndexed { i, song -> song.data.also { File(it).setLastModified(1_000_000_000L * (i + 1)) } }
        // Each launch runs the shortcut activity with a type extra and reads the service start it
        // recorded. It then passes that intent to onStartCommand by hand, since Robolectric only
        // records the start.
        fun launch(type: Long) {
            val shortcut = Intent().putExtra("code.com.music.app.appshortcuts.ShortcutType", type)
            Robolectric.buildActivity(AppShortcutLauncherActivity::class.java, shortcut).setup()
            val start = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
            assertEquals(MusicService.ACTION_PLAY_PLAYLIST, start.action)
            service.onStartCommand(start, 0, 1)
        }
        // Type 0 plays the whole library shuffled and type 2 plays the last added songs, as the
        // checks after each call show.
        launch(0)
        assertTrue(StartApp.waitFor({ service.playingQueue.size == 3 && PlaybackHelper.isPlaying }, 10000))
        assertEquals(MusicService.SHUFFLE_MODE_SHUFFLE, service.shuffleMode)
        launch(2)
        // The playlist loads in the background, so originalPlayingQueue is polled. With shuffle
        // off, the playing queue matches it exactly.
        assertTrue(StartApp.waitFor({ service.originalPlayingQueue.map { it.data } == files.reversed() }, 10000))
        assertEquals(files.reversed(), service.playingQueue.map { it.data })
        assertEquals(MusicService.SHUFFLE_MODE_NONE, service.shuffleMode)
    }
}
