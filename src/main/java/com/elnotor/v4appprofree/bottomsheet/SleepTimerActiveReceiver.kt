/*
 * Receives the sleep timer's countdown broadcasts, shows the time left as hours, minutes and
 * seconds on the sheet, and closes the sheet when the countdown reaches zero.
 */
package com.elnotor.v4appprofree.bottomsheet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.TextView
import app.ui.dialogs.PlaylistEditSheet
import com.elnotor.v4appprofree.R
import timer.SleepCountDownTimer
import java.util.Locale

/** Shows the sleep timer's time left (from the "countdown_timer" broadcasts) on the running-timer sheet. */
class SleepTimerActiveReceiver(private val sheet: PlaylistEditSheet) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A missing intent or extra counts as 0, and integer division drops partial seconds, so
        // anything under 1000 ms also reads as 0 and closes the sheet.
        val left = (intent?.getLongExtra(SleepCountDownTimer.EXTRA_MILLIS_LEFT, 0L) ?: 0L) / 1000
        sheet.findViewById<TextView>(R.id.tv_timer)?.text =
            String.format(Locale.ROOT, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60)
        if (left == 0L) sheet.dismiss()
    }
}
