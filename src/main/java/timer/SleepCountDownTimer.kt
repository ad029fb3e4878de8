package timer

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import app.misc.AppPreferences
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.service.MusicService
import com.elnotor.v4appprofree.service.TimerService

/**
 * The sleep timer's countdown: every second it broadcasts "countdown_timer" with the time left
 * (for the running-timer sheet); at the end it pauses playback and stops TimerService.
 */
class SleepCountDownTimer(private val context: Context, millis: Long) : CountDownTimer(millis, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        context.sendBroadcast(
            Intent(ACTION_COUNTDOWN).setPackage(context.packageName).putExtra(EXTRA_MILLIS_LEFT, millisUntilFinished)
        )
    }

    override fun onFinish() {
        AppPreferences.setTimerActive(false)
        context.sendBroadcast(Intent(ACTION_COUNTDOWN).setPackage(context.packageName).putExtra(EXTRA_MILLIS_LEFT, 0L))
        val service = PlaybackHelper.musicService
        if (service != null) {
            service.pause()
        } else {
            try {
                context.startService(Intent(context, MusicService::class.java).setAction(MusicService.ACTION_PAUSE))
            } catch (e: IllegalStateException) {
                // Not allowed from the background: nothing is playing then.
            }
        }
        context.stopService(Intent(context, TimerService::class.java))
    }

    companion object {
        const val ACTION_COUNTDOWN = "countdown_timer"
        const val EXTRA_MILLIS_LEFT = "millis_left"

        /** Starts the sleep timer for [millis] ms. */
        @JvmStatic
        fun startTimer(context: Context, millis: Int) {
            AppPreferences.setTimerActive(true)
            context.startService(Intent(context, TimerService::class.java).putExtra("TIME_COUNT", millis))
        }
    }
}
