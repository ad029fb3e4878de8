/*
 * Publishes the app's dynamic shortcuts through MultiHolder, then launches
 * AppShortcutLauncherActivity with each shortcut's own intent and checks the service start that
 * follows: the play-playlist action, a shuffle mode and the matching smart playlist. Robolectric's
 * shadow queue of started services is read in launch order, one entry per shortcut.
 */
package code.com.music.app.appshortcuts

import android.content.pm.ShortcutManager
import app.core.MultiHolder
import code.com.music.app.model.smartplaylist.LastAddedPlaylist
import code.com.music.app.model.smartplaylist.ShuffleAllPlaylist
import code.com.music.app.model.smartplaylist.TopTracksPlaylist
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The three dynamic shortcuts and the playback each one starts. */
@RunWith(RobolectricTestRunner::class)
class AppShortcutsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun threeShortcutsArePublishedAndEachStartsItsPlaylist() {
        val app = RuntimeEnvironment.getApplication()
        MultiHolder(app, 14).addShortcuts()
        val shortcuts = app.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts
        assertEquals(3, shortcuts.size)

        // Maps each shortcut type extra to its expected shuffle mode and playlist class: type 0
        // expects shuffle 1 with the shuffle-all playlist, types 1 and 2 expect 0.
        val expected = mapOf(0L to (1 to ShuffleAllPlaylist::class.java), 1L to (0 to TopTracksPlaylist::class.java),
            2L to (0 to LastAddedPlaylist::class.java))
        for (shortcut in shortcuts) {
            val type = shortcut.intent!!.getLongExtra("code.com.music.app.appshortcuts.ShortcutType", -1)
            // getValue throws for a type missing from the map, and the -1 default above makes an
            // intent without the extra fail that way.
            val (shuffle, playlist) = expected.getValue(type)
            val activity = Robolectric.buildActivity(AppShortcutLauncherActivity::class.java, shortcut.intent).setup().get()
            // The launcher only hands off to the service and is already finishing once setup
            // returns.
            assertTrue(activity.isFinishing)
            val service = shadowOf(app).nextStartedService
            assertEquals("code.com.music.app.play.playlist", service.action)
            assertEquals(shuffle, service.getIntExtra("code.com.music.app.intentextra.shufflemode", -1))
            assertTrue(playlist.isInstance(service.extras?.get("code.com.music.appintentextra.playlist")))
        }
    }
}
