/*
 * Checks that a 3000 ms sleep timer started through SleepCountDownTimer reaches TimerService with
 * that count. When the timer runs out on the main looper's clock, it pauses playback, clears
 * sleep_timer_finish_song and stops the service. A real MusicService is placed in PlaybackHelper
 * before the queue opens, and teardown removes it, because the helper's field outlives the test.
 */
package com.elnotor.v4appprofree.service

import android.os.Looper
import app.misc.AppPreferences
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.service.MusicService
import code.com.music.app.service.TestAudio
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timer.SleepCountDownTimer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SleepTimerEndTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun tearDown() {
        PlaybackHelper.musicService = null
        stopKoin()
    }

    /** The timer's end pauses the music, clears the running flag and stops TimerService. */
    @Test
    fun timerEndPausesPlayback() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MusicService::class.java).create().get()
        PlaybackHelper.musicService = service
        PlaybackHelper.openQueue(0, TestAudio.songs(tmp.root, 1, 60), true)
        // Idling runs the queued start, so music is playing before the timer begins.
        shadowOf(Looper.getMainLooper()).idle()

        SleepCountDownTimer.startTimer(app, 3000)
        val started = shadowOf(app).nextStartedService
        assertEquals(3000, started.getIntExtra("TIME_COUNT", 0))
        // Robolectric only records started services, so the recorded intent is replayed into a
        // built TimerService.
        Robolectric.buildService(TimerService::class.java, started).create().startCommand(0, 1)
        assertTrue(AppPreferences.preferences.getBoolean("sleep_timer_finish_song", false))

        // After 2 s of the 3 s timer, music still plays. After 4 s in total, the timer has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(PlaybackHelper.isPlaying)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(PlaybackHelper.isPlaying)
        assertFalse(AppPreferences.preferences.getBoolean("sleep_timer_finish_song", false))
        assertEquals(TimerService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }
}
