/*
 * Drives the player screens of MainActivity against a bound MusicService whose queue holds three
 * test songs, opened at the first in setUp. Each test works through views in the player fragment,
 * its child playback-controls fragment, the queue screen and the timer dialogs, idling the main
 * looper after actions so service callbacks reach the UI, then checks the service, PlaybackHelper
 * or preferences. Koin is stopped and the helper's service reference cleared after each test so
 * the next one starts fresh.
 */
package code.com.music.app.fragments.player

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.queue.PlayingQueueAdapter
import app.misc.AppPreferences
import code.com.music.app.activities.MainActivity
import code.com.music.app.fragments.player.normal.PlayerFragment
import code.com.music.app.fragments.queue.PlayingQueueFragment
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.library.LibraryTestSupport
import code.com.music.app.model.Song
import code.com.music.app.service.MusicService
import code.com.music.app.service.TestAudio
import com.elnotor.v4appprofree.R
import com.elnotor.v4appprofree.service.TimerService
import com.google.android.material.slider.Slider
import org.junit.After
import androidx.lifecycle.viewModelScope
import code.com.music.app.fragments.LibraryViewModel
import code.com.music.app.fragments.deleteSongsInPlaylist
import code.com.music.app.repository.RealRoomRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** From the main screen: the player in the sliding panel, its queue and its sleep timer. */
@RunWith(RobolectricTestRunner::class)
class PlayerScreensTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var service: MusicService
    private lateinit var songs: List<Song>
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        songs = TestAudio.songs(tmp.root, 3)
        service = TestAudio.boundService()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        PlaybackHelper.openQueue(0, songs, true)
        idle()
    }

    @After
    fun tearDown() {
        // Clears the static service reference so a later test cannot reach this test's service.
        PlaybackHelper.musicService = null
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun player() = activity.supportFragmentManager.findFragmentById(R.id.player_fragment_container) as PlayerFragment

    /**
     * The controls are a child fragment inside the player fragment, so they are looked up through
     * its child fragment manager.
     */
    private fun controls() = player().childFragmentManager.findFragmentById(R.id.playback_controls_fragment)!!.requireView()

    /**
     * Dispatches a down and an up 50 ms apart, a short press, as raw touch events so a touch
     * listener on the view receives them, which performClick would bypass.
     */
    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idle()
    }

    /** The player shows the song and its progress; its buttons drive playback. */
    @Test
    fun playerShowsTheSongAndDrivesPlayback() {
        assertEquals("Song 1", player().requireView().findViewById<TextView>(R.id.title)!!.text.toString())
        // Two seconds of idled looper time move the progress slider to 2000 give or take 600,
        // matching playback time in milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val controls = controls()
        assertEquals("Song 1", controls.findViewById<TextView>(R.id.controls_title)!!.text.toString())
        assertEquals("Artist 1", controls.findViewById<TextView>(R.id.controls_text)!!.text.toString())
        assertEquals(2000f, controls.findViewById<Slider>(R.id.progress_slider)!!.value, 600f)
        assertEquals("0:30", controls.findViewById<TextView>(R.id.song_total_time)!!.text.toString())
        // Play/pause toggles: the first click pauses the playing song, the second resumes it.
        controls.findViewById<View>(R.id.player_play_pause_button)!!.performClick()
        assertFalse(PlaybackHelper.isPlaying)
        controls.findViewById<View>(R.id.player_play_pause_button)!!.performClick()
        assertTrue(PlaybackHelper.isPlaying)
        // Skipping to the next song updates the player title, the mini player and the controls
        // alike.
        tap(controls.findViewById<View>(R.id.player_next_button)!!)
        assertEquals("Song 2", player().requireView().findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Song 2", activity.findViewById<TextView>(R.id.mini_player_title)!!.text.toString())
        assertEquals("Song 2", controls.findViewById<TextView>(R.id.controls_title)!!.text.toString())
        // One click each moves shuffle to SHUFFLE_MODE_SHUFFLE and repeat to REPEAT_MODE_ALL.
        controls.findViewById<View>(R.id.player_shuffle_button)!!.performClick()
        assertEquals(MusicService.SHUFFLE_MODE_SHUFFLE, service.shuffleMode)
        controls.findViewById<View>(R.id.player_repeat_button)!!.performClick()
        assertEquals(MusicService.REPEAT_MODE_ALL, service.repeatMode)
    }

    /** The queue button opens the queue; a tapped row plays, the row's menu button opens its popup, whose item removes. */
    @Test
    fun queueScreenPlaysAndRemovesRows() {
        controls().findViewById<View>(R.id.image_queue)!!.performClick()
        idle()
        // The queue opens in the activity's main container under a navigation host; the queue
        // fragment is that host's primary navigation fragment.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        val queue = host.childFragmentManager.primaryNavigationFragment as PlayingQueueFragment
        val list = queue.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Laying out the list at 1000 by 2000 binds all three rows so view holders can be fetched
        // by position.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(3, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        assertEquals("Song 3", PlaybackHelper.currentSong.title)
        (list.findViewHolderForAdapterPosition(0) as app.adapter.queue.PlayingQueueHolder).menu!!.performClick()
        idle()
        // The row's menu button opens the popup and the helper picks its item; removing row 0
        // drops Song 1 while Song 3 plays.
        LibraryTestSupport.pickPopupItem(R.id.action_remove_from_playing_queue)
        idle()
        assertEquals(listOf("Song 2", "Song 3"), service.playingQueue.map { it.title })
        assertEquals(2, list.adapter!!.itemCount)
        // The row's menu holds the song's other actions too: play next queues it after the playing song.
        (list.findViewHolderForAdapterPosition(0) as app.adapter.queue.PlayingQueueHolder).menu!!.performClick()
        // Play next on Song 2, now row 0, adds a second copy of it right after the playing Song 3,
        // which is the end of the queue.
        LibraryTestSupport.pickPopupItem(R.id.action_play_next)
        assertEquals(listOf("Song 2", "Song 3", "Song 2"), service.playingQueue.map { it.title })
    }

    /** The player's back arrow closes the player alone; back then pops the screen beneath it. */
    @Test
    fun backOverThePlayerClosesOnlyThePlayer() {
        // The details destination is opened first so the back checks have a screen beneath the
        // player.
        activity.openFavorites()
        activity.updatePanelState(false)
        idle()
        player().requireView().findViewById<View>(R.id.player_back)!!.performClick()
        idle()
        // The back arrow collapses the panel without leaving the details destination.
        assertFalse(activity.isPanelExpanded())
        assertEquals(R.id.detailListFragment, activity.navController.currentDestination?.id)
        // Only then does system back pop the navigation stack to the library.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.libraryFragment, activity.navController.currentDestination?.id)
    }

    /** The toolbar's heart fills once the song is a favourite, and is outlined again for the next song. */
    @Test
    fun playerHeartShowsTheFavouriteState() {
        val toolbar = player().requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.player_toolbar)!!
        // Polls until the favourite item's icon was created from the given drawable resource,
        // which is how the filled and outlined hearts are told apart.
        val shows = { icon: Int -> LibraryTestSupport.waitFor(2000) { shadowOf(toolbar.menu.findItem(R.id.action_toggle_favorite).icon).createdFromResId == icon } }
        toolbar.menu.performIdentifierAction(R.id.action_toggle_favorite, 0)
        assertTrue(shows(R.drawable.ic_favorite))
        // The next song is not a favourite, so the heart goes back to the outline.
        tap(controls().findViewById<View>(R.id.player_next_button)!!)
        assertTrue(shows(R.drawable.ic_favorite_border))
        // Added to or taken out of the Favorites playlist from a song's menu, the heart follows.
        val viewModel = activity.getViewModel<LibraryViewModel>()
        val song = PlaybackHelper.currentSong
        // Adding the current song to the playlist named by favorites_not_translate fills the heart
        // without touching the toolbar.
        viewModel.addToPlaylist(activity, activity.getString(R.string.favorites_not_translate), listOf(song))
        assertTrue(shows(R.drawable.ic_favorite))
        // Collects this song's entries across all stored playlists, the favourites entry among
        // them.
        val entry = GlobalContext.get().get<RealRoomRepository>().playlistsWithSongs().flatMap { it.songs }.filter { it.id == song.id }
        // The delete runs inside a coroutine in the view model's scope on Dispatchers.IO, off the
        // main thread; the poll below waits for the heart to empty.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.deleteSongsInPlaylist(entry) }
        assertTrue(shows(R.drawable.ic_favorite_border))
    }

    /** The timer button picks 15 minutes; the running sheet's End stops the timer; the wheels start at zero. */
    @Test
    fun sleepTimerStartsAndEnds() {
        val app = RuntimeEnvironment.getApplication()
        controls().findViewById<View>(R.id.image_timer)!!.performClick()
        // The 15-minute option starts TimerService with TIME_COUNT 900000, that is 15 × 60 × 1000
        // ms.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_15)!!.performClick()
        var started = shadowOf(app).nextStartedService
        // Other services started since setup come first in the shadow queue, so entries are
        // skipped until the TimerService one.
        while (started.component!!.className != TimerService::class.java.name) started = shadowOf(app).nextStartedService
        assertEquals(900000, started.getIntExtra("TIME_COUNT", 0))
        // Starting a timer also sets sleep_timer_finish_song, which the End button clears again.
        assertTrue(AppPreferences.preferences.getBoolean("sleep_timer_finish_song", false))

        controls().findViewById<View>(R.id.image_timer)!!.performClick()
        // While a timer runs, the timer button opens the running sheet instead of the picker, and
        // its End stops TimerService.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_end)!!.performClick()
        assertFalse(AppPreferences.preferences.getBoolean("sleep_timer_finish_song", false))
        assertEquals(TimerService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)

        // The picker's wheels start at 0 h 0 min 0 s: Start without turning them asks for no time.
        controls().findViewById<View>(R.id.image_timer)!!.performClick()
        val picker = ShadowDialog.getLatestDialog()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        picker.findViewById<View>(R.id.tv_start)!!.performClick()
        // The -1 default tells a missing extra apart from the expected 0.
        assertEquals(0, shadowOf(app).nextStartedService.getIntExtra("TIME_COUNT", -1))
    }
}
