/*
 * Runs a sleep countdown as a started service. Each start command reads a duration in milliseconds
 * from the TIME_COUNT extra, replaces the timer held in the companion with a new
 * SleepCountDownTimer, starts it and shows a toast saying when playback turns off. The timer lives
 * in the companion object, so it outlives any single service instance, and onDestroy cancels it
 * only when the finish-song preference is off.
 */
package com.elnotor.v4appprofree.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.misc.AppPreferences
import com.elnotor.v4appprofree.R
import logging.ExceptionLogger
import timer.SleepCountDownTimer
import app.util3.AppUtils.Companion.showToast

class TimerService : Service() {

    private var remainingTime = 0

    companion object {
        /**
         * Shared across service instances, so a later start, a stop or a destroy can cancel the
         * timer an earlier start created.
         */
        private var timer: SleepCountDownTimer? = null
    }

    override fun onBind(intent: Intent): IBinder? {
        remainingTime = intent.getIntExtra("TIME_COUNT", 0)
        return null
    }

    override fun onDestroy() {
        try {
            // When the finish-song option is on, the timer keeps running after the service goes
            // away; otherwise it is cancelled and the active flag is cleared.
            val isFf = AppPreferences.preferences.getBoolean("sleep_timer_finish_song", false)
            if (!isFf) {
                timer?.cancel()
                AppPreferences.setTimerActive(false)
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
        super.onDestroy()
    }

    override fun onStartCommand(
        intent: Intent?, flags: Int, startId: Int
    ): Int {
        try {
            // A sticky restart can deliver a null intent, which gives a duration of 0.
            remainingTime = intent?.getIntExtra("TIME_COUNT", 0) ?: 0
            timer?.cancel()
            timer = SleepCountDownTimer(this, remainingTime.toLong())
            timer?.start()
            updateNotification()
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
        return START_STICKY
    }

    override fun stopService(name: Intent?): Boolean {
        try {
            timer?.cancel()
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
        return super.stopService(name)
    }

    fun updateNotification() {
        val lang = AppPreferences.getLanguage() ?: "device"
        // Splits milliseconds into parts: 5,430,000 gives h=1, m=30, s=30, and any part equal to
        // zero is left out of the text.
        val h = remainingTime / (1000 * 60 * 60)
        val m = (remainingTime - h * (1000 * 60 * 60)) / (1000 * 60)
        val s = (remainingTime - h * (1000 * 60 * 60) - m * (1000 * 60)) / 1000
        var text = app.topics.getLocalizedString(
            this, R.string.turn_off, lang
        )
        if (h != 0) text +=
            " " + h + " " + app.topics.getLocalizedString(
                this, R.string.hours, lang
            )
        if (m != 0) text +=
            " " + m + " " + app.topics.getLocalizedString(
                this, R.string.minutes, lang
            )
        if (s != 0) text +=
            " " + s + " " + app.topics.getLocalizedString(
                this, R.string.seconds, lang
            )
        text += " " + app.topics.getLocalizedString(this, R.string.later, lang)
        showToast(this, 0, text)
    }
}
