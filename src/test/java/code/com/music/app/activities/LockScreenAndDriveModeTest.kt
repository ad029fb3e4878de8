package code.com.music.app.activities

import android.app.KeyguardManager
import android.graphics.Color
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import androidx.core.graphics.ColorUtils
import app.misc.AppPreferences
import com.google.android.material.floatingactionbutton.FloatingActionButton
import android.os.Environment
import android.widget.ImageView
import android.os.Looper
import android.view.View
import android.widget.TextView
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.library.LibraryTestSupport
import code.com.music.app.model.Song
import code.com.music.app.repository.SongRepository
import code.com.music.app.service.TestAudio
import com.elnotor.v4appprofree.R
import host.Catalogue
import host.MediaStoreProvider
import host.StartApp
import org.junit.After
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The lock screen and drive mode, started as Android starts them, bound to the music service. */
@RunWith(RobolectricTestRunner::class)
class LockScreenAndDriveModeTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var songs: List<Song>

    @Before
    fun setUp() {
        songs = TestAudio.songs(tmp.root, 2)
        TestAudio.boundService()
        PlaybackHelper.openQueue(0, songs, true)
        idle()
    }

    @After
    fun tearDown() {
        PlaybackHelper.musicService = null
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun lockScreenShowsTheSongAndSlidesAway() {
        val keyguard = RuntimeEnvironment.getApplication().getSystemService(KeyguardManager::class.java)
        shadowOf(keyguard).setKeyguardLocked(true)
        val activity = Robolectric.buildActivity(LockScreenActivity::class.java).setup().get()
        idle()
        assertEquals("Song 1", activity.findViewById<TextView>(R.id.title)!!.text.toString())
        // None of the player's download, equalizer, timer and queue buttons, which do nothing here.
        assertTrue(listOf(R.id.image_download, R.id.image_equalizer, R.id.image_timer, R.id.image_queue).all { activity.findViewById<View>(it) == null })
        // The play/pause icon stands out from its button (the theme's colours: a song without a cover).
        val button = activity.findViewById<FloatingActionButton>(R.id.player_play_pause_button)!!
        assertTrue(LibraryTestSupport.waitFor { button.backgroundTintList!!.defaultColor.let { Color.alpha(it) == 255 && ColorUtils.calculateContrast(button.imageTintList!!.defaultColor, it) > 3 } })
        // Without a cover the fallback art shows, not an empty frame.
        assertTrue(activity.findViewById<ImageView>(R.id.player_image)!!.drawable != null)
        button.performClick()
        assertFalse(PlaybackHelper.isPlaying)
        assertTrue(activity.onSlideClosed())
        assertTrue(activity.isFinishing)
    }

    /** The lock screen shows the playing song's album art: the cover embedded in its file; with adaptive colour its controls stay readable. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun lockScreenShowsTheAlbumCover() {
        MediaStoreProvider.register()
        val file = File(Environment.getExternalStorageDirectory(), "Music/covered.wav").apply { parentFile!!.mkdirs() }
        Catalogue.writeSample(file, "Covered", "Anna Rain", "Rain Songs", java.awt.Color(0x3366CC))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(1000, 0))
        PlaybackHelper.openQueue(0, SongRepository(RuntimeEnvironment.getApplication()).songs(), true)
        idle()
        AppPreferences.sharedPreferences.edit().putBoolean("adaptive_color_app", true).commit()
        val activity = Robolectric.buildActivity(LockScreenActivity::class.java).setup().get()
        val image = activity.findViewById<ImageView>(R.id.player_image)!!
        // Glide clears the view while it loads (frames pass to size it, on a phone's screen); a
        // failed load leaves it empty.
        assertTrue(LibraryTestSupport.waitFor { image.drawable is BitmapDrawable })
        // With adaptive colour on, the controls' title takes the dark cover's text colour and stays readable.
        val title = activity.findViewById<TextView>(R.id.controls_title)!!
        fun behind(view: View): Int = (view.background as? ColorDrawable)?.color ?: behind(view.parent as View)
        assertTrue(LibraryTestSupport.waitFor { ColorUtils.calculateContrast(title.currentTextColor, behind(title)) > 3 })
        // So do the artist, the times and the previous/next buttons.
        for (id in listOf(R.id.controls_text, R.id.song_current_progress, R.id.song_total_time)) {
            val text = activity.findViewById<TextView>(id)!!
            assertTrue(ColorUtils.calculateContrast(text.currentTextColor, behind(text)) > 3)
        }
        val previous = activity.findViewById<ImageView>(R.id.player_prev_button)!!
        assertTrue(ColorUtils.calculateContrast((previous.colorFilter as PorterDuffColorFilter).color, behind(previous)) > 3)
    }

    @Test
    fun driveModeTogglesTheFavourite() {
        val activity = Robolectric.buildActivity(DriveModeActivity::class.java).setup().get()
        idle()
        assertEquals("Song 1", activity.findViewById<TextView>(R.id.title)!!.text.toString())
        activity.findViewById<View>(R.id.song_favourite)!!.performClick()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(StartApp.waitFor({ PlaybackHelper.isFavorite(app, songs[0]) }, 2000))
        activity.findViewById<View>(R.id.close)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
