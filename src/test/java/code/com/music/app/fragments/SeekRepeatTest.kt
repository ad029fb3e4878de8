/*
 * Checks how far MusicSeekSkipTouchListener's computed seek moves for each seekCount, using a
 * created MusicService holding a one-song queue placed at 20 s. The main looper is idled after
 * each call so the next reading of the position follows it.
 */
package code.com.music.app.fragments

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.service.MusicService
import code.com.music.app.service.TestAudio
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SeekRepeatTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun tearDown() {
        PlaybackHelper.musicService = null
        stopKoin()
    }

    /** Holding next/previous seeks 5 s twice, then 10 s twice, ...; backwards the same sizes. */
    @Test
    fun heldSkipSeeksInGrowingSteps() {
        val service = Robolectric.buildService(MusicService::class.java).create().get()
        PlaybackHelper.musicService = service
        PlaybackHelper.openQueue(0, TestAudio.songs(tmp.root, 1, 120), true)
        shadowOf(Looper.getMainLooper()).idle()
        // Starting away from zero leaves room for the backward step of 10 s at the end.
        PlaybackHelper.seekTo(20000)
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val forward = MusicSeekSkipTouchListener(activity, true)
        // seekCount is set before every call, so each step is sized by its count alone: counts 0
        // and 1 give 5 s, counts 2 and 3 give 10 s.
        val steps = (0..3).map { count ->
            forward.seekCount = count
            val before = PlaybackHelper.position()
            val after = computeSeekPosition(forward)
            shadowOf(Looper.getMainLooper()).idle()
            after - before
        }
        assertEquals(listOf(5000, 5000, 10000, 10000), steps)
        assertTrue(forward.isSeeking)
        val backward = MusicSeekSkipTouchListener(activity, false)
        backward.seekCount = 2
        // A backward listener with count 2 gives the same size as forward count 2, negated: -10000
        // ms.
        assertEquals(-10000, computeSeekPosition(backward) - PlaybackHelper.position())
    }
}
