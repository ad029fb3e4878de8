package callbacks

import androidx.fragment.app.Fragment
import app.ui.dialogs.DurationCallback
import timer.SleepCountDownTimer

/**
 * The sleep-timer picker's result when it was opened from a player screen (code 7 from the
 * playback controls, 16 from the player): starts the timer.
 */
class SleepTimerCancelListener(val fragment: Fragment, val code: Int) : DurationCallback {
    override fun setDuration(value: Int) {
        val context = fragment.context ?: return
        SleepCountDownTimer.startTimer(context, value)
    }
}
